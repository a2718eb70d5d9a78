/*
 * Checks start-up as the manifest defines it. Robolectric builds the manifest's application, which
 * loads the U8 params. Building the launcher activity then starts FusionSDK init, which must
 * succeed with the u8 adapter and call the script side's success hook.
 */
package com.oblelio.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrevan.txzb.guda.AppActivity;
import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.SDKguda_u8sdkAdapter;
import com.oblelio.fusionsdk.adapter.SDKguda_u8sdkApplication;
import com.u8.sdk.U8SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * The app's start: the manifest's application and launcher activity, with the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void applicationLoadsU8Params() {
		// The application Robolectric creates must be the adapter's application class, and its U8
		// params must carry app id "1001".
		assertTrue(RuntimeEnvironment.getApplication() instanceof SDKguda_u8sdkApplication);
		assertEquals("1001", U8SDK.getInstance().getSDKParams().getString("U8_APPID"));
	}

	@Test
	public void launcherInitReachesScriptAsSuccess() {
		ShadowLog.clear();
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Init finishes asynchronously, so the test polls until the SDK reports success.
		Recorder.await(() -> FusionSDK.getInstance().isSdkInitSucc());
		assertTrue(AdapterManager.getAdapter() instanceof SDKguda_u8sdkAdapter);
		assertTrue(ShadowLog.getLogsForTag("Cocos2dxActivity").stream()
				.anyMatch(log -> log.msg.contains("onFsInitSuccess")));
		// Compared by identity: U8SDK must hold the very activity that was launched.
		assertTrue(U8SDK.getInstance().getContext() == activity);
	}
}
