/*
 * Posts the channel's sign-in result to the auth URL, together with the app id and the channel
 * "uc", and reads the reply into a UToken. doWork builds the token, and both onResult and onError
 * end in U8SDK.onAuthResult.
 */
package com.u8.sdk.verify;

import android.content.Context;

import com.u8.sdk.BaseApiTask;
import com.u8.sdk.U8SDK;
import com.u8.sdk.utils.L;
import com.u8.sdk.utils.U8HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Checks the channel's sign-in result with the U8 server. The answer, or a failed UToken when
 * the check fails or is refused, goes to U8SDK.onAuthResult.
 */
public class LoginCheckTask extends BaseApiTask<UToken> {

	public LoginCheckTask(Context context) {
		super(context);
	}

	@Override
	public UToken doWork(Object... params) throws Throwable {
		Map<String, String> form = new HashMap<>();
		form.put("appID", U8SDK.getInstance().getSDKParams().getString("U8_APPID"));
		form.put("channel", "uc");
		// params[0] is the value passed to start. The cast throws if it isn't a String.
		form.put("extension", (String) params[0]);
		JSONObject reply = new JSONObject(U8HttpUtils.httpPost(U8SDK.getInstance().getAuthURL(), form));
		// optInt reads a missing state as 0, so a reply without a state counts as refused.
		if (reply.optInt("state") != 1) {
			L.e("login check refused: " + reply.optString("msg"));
			return new UToken();
		}
		// A missing data, userID or token makes doWork throw a JSONException.
		JSONObject data = reply.getJSONObject("data");
		return new UToken(true, data.getString("userID"), data.getString("token"));
	}

	@Override
	public void onResult(UToken token) {
		U8SDK.getInstance().onAuthResult(token);
	}

	@Override
	public void onError(Throwable e) {
		L.e("login check failed: " + e);
		U8SDK.getInstance().onAuthResult(new UToken());
	}

	@Override
	public void onStart() {
	}
}
