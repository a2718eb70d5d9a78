/*
 * Scheduled local notifications are the only real work here: addLocalNotification parses a
 * date-time, gives the alarm a new id and sets a wake-up alarm. When that alarm fires, it
 * broadcasts the id, title and content to LocalNotificationReceiver. init, pay and
 * submitGameRoleInfo only write one log line each. The shared singleton's only state is the
 * notification counter, so init need not run before scheduling.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Third-party components. No component SDK is named for this build: pay and role data are logged;
 * local notifications are real.
 */
public class ThirdComponentsUtil {

	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static final ThirdComponentsUtil instance = new ThirdComponentsUtil();

	/**
	 * Last id handed out. It lives only in memory and starts at 0, so the first notification gets
	 * 1.
	 */
	private int mNotificationId;

	public static ThirdComponentsUtil getInstance() {
		return instance;
	}

	public void init(Activity activity, String channelTag) {
		JyLog.i("ThirdComponentsUtil init, channel_tag = " + channelTag);
	}

	public void pay(Activity activity, FsPayParams payParams) {
		JyLog.i("component pay goods=" + payParams.getGoodsId() + " money=" + payParams.getPayMoney());
	}

	public void submitGameRoleInfo(Activity activity, GameRoleInfo info) {
		JyLog.i("component role data type=" + info.getDataType() + " role=" + info.getRoleID() + " level=" + info.getRoleLevel());
	}

	/**
	 * Shows a notification at dateTime (DATE_TIME_FORMAT, local time). A date-time that can't be
	 * read is logged and dropped.
	 */
	public void addLocalNotification(Activity activity, String title, String content, String dateTime) {
		long when;
		try {
			// Locale.US keeps the digits ASCII whatever the device locale. The formatter reads the
			// time in the device's default zone and is lenient, so an out-of-range field rolls
			// over instead of failing.
			when = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).parse(dateTime).getTime();
		} catch (ParseException | NullPointerException e) {
			// A null dateTime reaches this log as a NullPointerException from parse.
			JyLog.e("addLocalNotification: bad date-time " + dateTime);
			return;
		}
		int id = ++mNotificationId;
		Intent intent = new Intent(activity, LocalNotificationReceiver.class)
				.putExtra(LocalNotificationReceiver.EXTRA_ID, id)
				.putExtra(LocalNotificationReceiver.EXTRA_TITLE, title)
				.putExtra(LocalNotificationReceiver.EXTRA_CONTENT, content);
		// The id is the request code. PendingIntents that differ only in extras count as the same
		// one, so a shared code would let FLAG_UPDATE_CURRENT overwrite the earlier extras and
		// replace the earlier alarm.
		PendingIntent pending = PendingIntent.getBroadcast(activity, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP reads when as wall-clock milliseconds and wakes the device. set is not exact,
		// so delivery may come a little late. A time already past fires at once.
		alarmManager.set(AlarmManager.RTC_WAKEUP, when, pending);
	}
}
