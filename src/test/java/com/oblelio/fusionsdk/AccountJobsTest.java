package com.oblelio.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.u8.sdk.ApiClient;
import com.u8.sdk.U8SDK;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * FusionSDK's account and session jobs, through the u8 adapter, the UC stand-in and the
 * stand-in U8 server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * A singleton, so user and logout state carry from one test to the next; each test
	 * re-initialises it instead of building a new one.
	 */
	private final FusionSDK sdk = FusionSDK.getInstance();
	private Activity activity;
	private Recorder recorder;

	@Before
	public void init() throws Exception {
		StandInServer.start();
		// Clearing the log makes logged() see only lines written during this test.
		ShadowLog.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		recorder = new Recorder();
		sdk.init(activity, new FsInitParams(), recorder);
		// Every test therefore begins with "initSuccess" as the first recorded event.
		recorder.awaitEvent("initSuccess");
	}

	/**
	 * True when any line logged under the tag contains the text as a substring, not only when it
	 * matches exactly.
	 */
	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	private void login() {
		sdk.login(activity, "uc");
		// Waits for the first event starting with "login", so either loginSuccess or loginFailed
		// ends the wait.
		recorder.awaitEvent("login");
	}

	@Test
	public void loginIsCheckedByTheU8Server() {
		login();
		// The same user id must be held by FusionSDK and U8SDK, and the extension info becomes
		// "uc_10001".
		assertEquals("[initSuccess, loginSuccess uc_player1]", recorder.events.toString());
		assertEquals("uc_player1", sdk.queryUserInfo().getUserId());
		assertEquals("uc_player1", U8SDK.getInstance().getSDKUserID());
		assertEquals("uc_10001", sdk.getFsExtInfo());
	}

	@Test
	public void refusedCheckFailsLogin() {
		// Feeding a login result with a forged sid straight into U8SDK makes the server check
		// fail. The failure is reported as type 2, code -1 with the token message, and no user is
		// kept.
		U8SDK.getInstance().onLoginResult("{\"account\":\"player1\",\"sid\":\"forged\"}");
		assertEquals("loginFailed 2 -1 登录失败 获取Token失败", recorder.awaitEvent("login"));
		assertNull(sdk.queryUserInfo());
	}

	@Test
	public void loginBeforeInitRunsOnceInitIsDone() throws Exception {
		Recorder early = new Recorder();
		// Init runs on another thread and is joined before login is called. The helper's
		// isInitSuccByLogin flag must then be set, and the early recorder still sees initSuccess
		// before loginSuccess.
		Thread initThread = new Thread(() -> sdk.init(activity, new FsInitParams(), early));
		initThread.start();
		initThread.join();
		sdk.login(activity, "uc");
		assertTrue(FsLocalSaveHelper.getInstance().isInitSuccByLogin());
		assertEquals("loginSuccess uc_player1", early.awaitEvent("login"));
		assertEquals("initSuccess", early.events.get(0));
	}

	@Test
	public void logoutThenLoginTakesSwitchLogin() {
		login();
		// After logout the logout flag is set and both user records are null. Clearing the events
		// first means the second login is the only one checked; it takes the switchLogin path and
		// clears the flag.
		sdk.logout(activity);
		recorder.awaitEvent("logout");
		assertTrue(FsLocalSaveHelper.getInstance().isLogoutState());
		assertNull(sdk.queryUserInfo());
		assertNull(U8SDK.getInstance().getSDKUserID());
		recorder.events.clear();
		login();
		assertTrue(logged("FusionSDK", "switchLogin uc"));
		assertEquals("[loginSuccess uc_player1]", recorder.events.toString());
		assertFalse(FsLocalSaveHelper.getInstance().isLogoutState());
	}

	@Test
	public void exitGoesToTheChannel() {
		// The exit dialog flag is true, and exit finishes the activity.
		assertTrue(sdk.isShowExitDialog());
		sdk.exit(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void roleDataReachesChannelAndStats() {
		GameRoleInfo role = new GameRoleInfo();
		// Data type 1 reaches the channel logged as type=2, reaches the stats log as createRole
		// for server 3, and leaves the role with a non-empty game name filled in.
		role.setDataType(1);
		role.setRoleID("r1");
		role.setRoleName("Hero");
		role.setServerID(3);
		sdk.submitGameRoleInfo(activity, role);
		assertTrue(logged("UGSDK_Uc", "submitExtraData type=2 role=r1"));
		assertTrue(logged("FusionSDK", "stat createRole [null] server=3 role=r1 Hero"));
		assertTrue(logged("FusionSDK", "component role data type=1 role=r1"));
		assertFalse(role.getGameName().isEmpty());
	}

	@Test
	public void queriesAnswerFromState() {
		// Before login, user info and extension info are null. After login, dsb_sdk_channel_id
		// answers "uc_10001", other keys answer null, and the user's ext map holds a token.
		assertTrue(sdk.isSdkInitSucc());
		assertEquals("guda_u8sdk", sdk.getSdkName());
		assertTrue(sdk.isSupportMethod("submitGameRoleInfo"));
		assertFalse(sdk.isSupportMethod("showUserCenterPage"));
		assertFalse(sdk.isShowUserCenter());
		assertFalse(sdk.checkNeedLoginView());
		assertNull(sdk.callFunction(activity, 1, ""));
		assertNull(sdk.getFsExtInfo());
		assertNull(sdk.queryUserInfo());
		login();
		assertEquals("uc_10001", sdk.getExtrasConfig("dsb_sdk_channel_id"));
		assertNull(sdk.getExtrasConfig("other"));
		assertTrue(sdk.queryUserInfo().getExt().containsKey("token"));
	}

	@Test
	public void lifecycleReachesTheChannel() {
		sdk.onStart(activity);
		sdk.onResume(activity);
		sdk.onRestart(activity);
		sdk.onPause(activity);
		sdk.onStop(activity);
		sdk.onDestroy(activity);
		sdk.onActivityResult(activity, 7, 1, null);
		// Each call must show up in the channel's log under its own event text, such as
		// "onActivityResult 7 1".
		sdk.onNewIntent(new Intent("next"));
		for (String event : new String[] {"onStart", "onResume", "onRestart", "onPause", "onStop", "onDestroy",
				"onActivityResult 7 1", "onNewIntent"}) {
			assertTrue(event, logged("UGSDK_Uc", event));
		}
	}

	@Test
	public void localNotificationIsPostedAtItsTime() throws Exception {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		// A time that cannot be parsed schedules no alarm. A parseable one schedules an alarm at
		// that instant, read in the default time zone.
		sdk.addLocalNotification(activity, "Title", "Energy full", "not a date");
		assertNull(alarms.getNextScheduledAlarm());
		sdk.addLocalNotification(activity, "Title", "Energy full", "2030-01-02 03:04:05");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2030-01-02 03:04:05").getTime(),
				alarm.getTriggerAtMs());
		// Firing the alarm's PendingIntent and idling the main looper posts the notification whose
		// text is the given content.
		alarm.operation.send();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		android.app.NotificationManager manager = activity.getSystemService(android.app.NotificationManager.class);
		assertEquals("Energy full", shadowOf(manager).getAllNotifications().get(0).extras.getString("android.text"));
	}

	@Test
	public void gameStartPostsDeviceData() throws Exception {
		// The game-start body is Base64 without line wraps over UTF-8 JSON carrying the package
		// name and the app id.
		StandInServer.gameStarts.clear();
		ApiClient.gameStart(activity);
		Recorder.await(() -> !StandInServer.gameStarts.isEmpty());
		JSONObject data = new JSONObject(new String(Base64.decode(StandInServer.gameStarts.get(0), Base64.NO_WRAP), "UTF-8"));
		assertEquals("com.lanrevan.txzb.aligames", data.getString("package"));
		assertEquals("1001", data.getString("appID"));
	}
}
