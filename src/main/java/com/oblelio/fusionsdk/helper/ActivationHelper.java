/*
 * Builds a parameter map of app id, sdk name, package, device model and OS version on the calling
 * thread. It then posts the map to the server's activation path on a new thread. getInstance
 * builds a new helper on every call and keeps only the application context, so no activity is held
 * by the background thread.
 */
package com.oblelio.fusionsdk.helper;

import android.content.Context;
import android.os.Build;

import com.oblelio.fusionsdk.constant.JyMiYue;
import com.oblelio.fusionsdk.util.JyLog;
import com.u8.sdk.utils.U8HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the fusion server, once per init, that the game was started on this device.
 */
public class ActivationHelper {

	private final Context mContext;

	private ActivationHelper(Context context) {
		mContext = context.getApplicationContext();
	}

	public static ActivationHelper getInstance(Context context) {
		return new ActivationHelper(context);
	}

	/**
	 * Posts off the calling thread; a failure is only logged.
	 */
	public void sendActivation() {
		final Map<String, String> params = new HashMap<>();
		// String.valueOf turns a missing param into the text "null", so both keys are always
		// present in the request.
		params.put("fs_app_id", String.valueOf(FusionConfigHelper.getInstance().getSdkParam("fs_app_id")));
		params.put("sdk_name", String.valueOf(FusionConfigHelper.getInstance().getSdkName()));
		params.put("package", mContext.getPackageName());
		params.put("model", Build.MODEL);
		params.put("os_version", Build.VERSION.RELEASE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The reply is only logged; nothing waits for it or acts on it.
					JyLog.i("activation: " + U8HttpUtils.httpPost(JyMiYue.FS_SDK_URL + "activation", params));
				} catch (Exception e) {
					JyLog.e("activation failed", e);
				}
			}
		}).start();
	}
}
