/*
 * Handles the scheduled broadcast: it reads the id, title and content from the intent extras and
 * posts them as one notification that disappears when tapped. The extra keys are shared with the
 * scheduling code through the package-private constants.
 */
package com.oblelio.fusionsdk.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the local notification that ThirdComponentsUtil scheduled.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

	/**
	 * The extra keys must match those the scheduler puts into the intent, or the notification gets
	 * a null title and text.
	 */
	static final String EXTRA_ID = "fs_notify_id";
	static final String EXTRA_TITLE = "fs_notify_title";
	static final String EXTRA_CONTENT = "fs_notify_content";
	private static final String CHANNEL_ID = "fs_local";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel that already exists does nothing, so the call can repeat on every
		// broadcast. These API 26 classes require Android 8.0 or later.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Game", NotificationManager.IMPORTANCE_DEFAULT));
		// Falls back to a system icon when the app has no icon, since a notification can't be
		// built without a small icon.
		Notification notification = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info)
				.setContentTitle(intent.getStringExtra(EXTRA_TITLE))
				.setContentText(intent.getStringExtra(EXTRA_CONTENT))
				.setAutoCancel(true)
				.build();
		// A missing id falls back to 0, and posting again with the same id replaces the earlier
		// notification.
		manager.notify(intent.getIntExtra(EXTRA_ID, 0), notification);
	}
}
