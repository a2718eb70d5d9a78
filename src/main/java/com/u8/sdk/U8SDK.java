/*
 * A process-wide singleton sitting between the game and the UC channel. onAppCreate must run first
 * to load the params. init then stores the activity, checks U8_APPID, and readies U8User, U8Pay,
 * the channel and ApiClient in that order. Channel results come back through onLoginResult,
 * onAuthResult, onSwitchAccount and onPayResult, which update the token and notify the listener.
 * Activity lifecycle calls are passed straight to the channel.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.utils.L;
import com.u8.sdk.verify.LoginCheckTask;
import com.u8.sdk.verify.UToken;

import java.io.InputStream;
import java.util.Properties;

/**
 * The U8 layer: its params, the channel (UGSDK_Uc) and the results it reports to its listener.
 */
public class U8SDK {

	public static final String CONFIG_FILE = "u8_config.properties";

	private static final U8SDK instance = new U8SDK();

	/**
	 * The activity passed to init. U8Pay.init reads it, so it must be set before that call.
	 */
	private Activity context;
	private SDKParams sdkParams;
	private IU8SDKListener listener;
	/**
	 * The last token from the login check, cleared on account switch.
	 */
	private UToken tokenData;
	private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

	public static U8SDK getInstance() {
		return instance;
	}

	/**
	 * Loads the params from CONFIG_FILE in assets; without it they stay empty.
	 */
	public void onAppCreate(Application app) {
		Properties params = new Properties();
		// A missing or unreadable file is only logged. The properties then stay empty, and init
		// later reports onResult(2) because U8_APPID is absent.
		try (InputStream in = app.getAssets().open(CONFIG_FILE)) {
			params.load(in);
		} catch (Exception e) {
			L.e("read " + CONFIG_FILE + " failed: " + e);
		}
		sdkParams = new SDKParams(params);
		L.d("onAppCreate, U8_APPID = " + sdkParams.getString("U8_APPID"));
	}

	public void onAppAttachBaseContext(Application app, Context base) {
		L.d("onAppAttachBaseContext");
	}

	public void onAppConfigurationChanged(Application app, Configuration newConfig) {
		L.d("onAppConfigurationChanged");
	}

	public void onAppTerminate(Application app) {
		L.d("onAppTerminate");
	}

	public void onCreate() {
		L.d("onCreate");
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	/**
	 * Keeps the activity and readies the user and pay plugins and the channel. A failure is
	 * reported as onResult(2, msg).
	 */
	public void init(Activity activity) {
		// Stored before the checks, so getContext returns this activity even when init fails.
		context = activity;
		try {
			// A null sdkParams means onAppCreate never ran.
			if (sdkParams == null || TextUtils.isEmpty(sdkParams.getString("U8_APPID"))) {
				onResult(2, "U8_APPID missing from " + CONFIG_FILE);
				return;
			}
			// The user and pay plugins come before the channel. U8Pay.init reads the context set
			// above.
			U8User.getInstance().init();
			U8Pay.getInstance().init();
			UGSDK_Uc.GetInstance().init(activity);
			ApiClient.gameStart(activity);
		} catch (Exception e) {
			L.e("init failed: " + e);
			onResult(2, "init failed: " + e.getMessage());
		}
	}

	public void runOnMainThread(Runnable runnable) {
		// On the main thread the runnable runs now, synchronously. From any other thread it is
		// posted and runs later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			mainThreadHandler.post(runnable);
		}
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	/**
	 * The user id the U8 server checked, null before a successful check.
	 */
	public String getSDKUserID() {
		return tokenData != null && tokenData.isSuc() ? tokenData.getUserID() : null;
	}

	public String getStartGameURL() {
		// Needs onAppCreate first, because sdkParams is null until then. Returns null if the key
		// is missing.
		return sdkParams.getString("U8_START_GAME_URL");
	}

	public String getAuthURL() {
		return sdkParams.getString("U8_AUTH_URL");
	}

	public void onResult(int code, String msg) {
		L.d("onResult " + code + ": " + msg);
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	/**
	 * The channel's sign-in result: handed to the listener, then checked with the U8 server.
	 */
	public void onLoginResult(String result) {
		if (listener != null) {
			listener.onLoginResult(result);
		}
		// The check runs even when no listener is set. LoginCheckTask calls onAuthResult when it
		// finishes.
		new LoginCheckTask(context).start(result);
	}

	public void onAuthResult(UToken token) {
		// Stored even when the check failed, so getSDKUserID reads that result.
		tokenData = token;
		if (listener != null) {
			listener.onAuthResult(token);
		}
	}

	public void onSwitchAccount() {
		// Clears the token first, so getSDKUserID gives null for the old account.
		tokenData = null;
		if (listener != null) {
			listener.onSwitchAccount();
		}
	}

	public void onPayResult(PayResult result) {
		if (listener != null) {
			listener.onPayResult(result);
		}
	}

	/**
	 * This and every lifecycle call below is passed to the channel singleton unchanged.
	 */
	public void onStart() {
		UGSDK_Uc.GetInstance().onStart();
	}

	public void onResume() {
		UGSDK_Uc.GetInstance().onResume();
	}

	public void onRestart() {
		UGSDK_Uc.GetInstance().onRestart();
	}

	public void onPause() {
		UGSDK_Uc.GetInstance().onPause();
	}

	public void onStop() {
		UGSDK_Uc.GetInstance().onStop();
	}

	public void onDestroy() {
		UGSDK_Uc.GetInstance().onDestroy();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		UGSDK_Uc.GetInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) {
		UGSDK_Uc.GetInstance().onNewIntent(intent);
	}
}
