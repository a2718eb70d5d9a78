package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the UC channel's sign-in and billing service, which can't be had here. Its sign-in
 * hands back a signed session for a local account; its billing always answers unpaid; the rest is
 * logged. The stand-in U8 server (standin.StandInServer) checks the session with sign().
 */
public class UGSDK_Uc {

	private static final String TAG = "UGSDK_Uc";
	private static final String SESSION_KEY = "uc-local-session";
	private static final List<String> METHODS = Arrays.asList("login", "switchLogin", "exit", "submitExtraData", "pay");
	private static final UGSDK_Uc instance = new UGSDK_Uc();

	private Activity activity;
	private String account = "player1";

	public static UGSDK_Uc GetInstance() {
		return instance;
	}

	public static String sign(String account) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256")
					.digest((account + ":" + SESSION_KEY).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void init(Activity activity) {
		this.activity = activity;
		Log.d(TAG, "init");
	}

	public void login() {
		try {
			U8SDK.getInstance().onLoginResult(new JSONObject().put("account", account).put("sid", sign(account)).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public void switchLogin() {
		Log.d(TAG, "signed out " + account);
		U8SDK.getInstance().onSwitchAccount();
	}

	/**
	 * The player confirms at once: the game's activity finishes.
	 */
	public void exit() {
		Log.d(TAG, "exit");
		activity.finish();
	}

	public boolean isSupport(String method) {
		return METHODS.contains(method);
	}

	public void submitExtraData(UserExtraData data) {
		Log.d(TAG, "submitExtraData type=" + data.getDataType() + " role=" + data.getRoleID() + " " + data.getJsonData());
	}

	public void pay(PayParams params) {
		Log.d(TAG, "pay " + params.getOrderID() + ": unpaid");
		U8SDK.getInstance().onPayResult(new PayResult(params.getOrderID(), params.getExtension(), false));
	}

	public void onStart() {
		Log.d(TAG, "onStart");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public void onRestart() {
		Log.d(TAG, "onRestart");
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onStop() {
		Log.d(TAG, "onStop");
	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent " + intent);
	}
}
