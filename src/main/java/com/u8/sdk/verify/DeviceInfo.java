/*
 * Builds the JSON of app and device data sent with U8 server requests: the app id from the params,
 * ANDROID_ID, the checked user id, the package name, model, OS release and screen size.
 */
package com.u8.sdk.verify;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.u8.sdk.U8SDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's data that the U8 server is told of.
 */
public class DeviceInfo {

	public static JSONObject getCommonData(Context context) throws JSONException {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		JSONObject data = new JSONObject();
		data.put("appID", U8SDK.getInstance().getSDKParams().getString("U8_APPID"));
		data.put("deviceID", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		// Before a successful check the user id is null, and JSONObject.put then drops the key.
		data.put("userID", U8SDK.getInstance().getSDKUserID());
		data.put("package", context.getPackageName());
		data.put("model", Build.MODEL);
		data.put("osVersion", Build.VERSION.RELEASE);
		// Uses pixels in the current orientation, for example "1080x2400".
		data.put("screen", dm.widthPixels + "x" + dm.heightPixels);
		return data;
	}
}
