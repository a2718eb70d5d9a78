/*
 * Boots the game's activity: after the engine's own onCreate it sets up the helper libraries, then
 * initialises the fusion SDK with channel tag "uc" and fsListener. Each callback on fsListener
 * passes an init, login, logout or pay result to a named Lua global function. Successes reach Lua
 * as an empty string or the user id, and failures as a JSON string with type, code and msg. Every
 * lifecycle override calls super first and then hands the same event to FusionSDK, so the SDK sees
 * events in the activity's own order.
 */
package com.lanrevan.txzb.guda;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.renlelio.app.CcitApplication;
import cn.renlelio.app.CcitInterface;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;
import com.privoria.utils.LuaJavaPrivoRiaUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

/**
 * The game's main activity: starts the SDKs and hands their results to the script side.
 */
public class AppActivity extends Cocos2dxActivity {

	/**
	 * Lua receives one string argument, so every result is flattened to a string before this call.
	 */
	private static void toLua(String function, String value) {
		Cocos2dxActivity.callLuaGlobalFunction(function, value);
	}

	/**
	 * For example type 2, code 5 and msg "x" give {"type":2,"code":5,"msg":"x"}. If building the
	 * JSON throws, Lua gets the bare message instead, or "null" when msg is null.
	 */
	private static String failure(int type, int code, String msg) {
		try {
			return new JSONObject().put("type", type).put("code", code).put("msg", msg).toString();
		} catch (Exception e) {
			return String.valueOf(msg);
		}
	}

	/**
	 * Created with the activity, so it already exists when onCreate hands it to init.
	 */
	private final FsListener fsListener = new FsListener() {
		@Override
		public void onInitSuccess() {
			toLua("onFsInitSuccess", "");
		}

		@Override
		public void onInitFailed(int type, int code, String msg) {
			toLua("onFsInitFailed", failure(type, code, msg));
		}

		@Override
		public void onLoginSuccess(SDKUserInfo userInfo) {
			// Only the user id reaches Lua; the token and ext values stay on the Java side.
			toLua("onFsLoginSuccess", userInfo.getUserId());
		}

		@Override
		public void onLoginFailed(int type, int code, String msg) {
			toLua("onFsLoginFailed", failure(type, code, msg));
		}

		@Override
		public void onLogout() {
			toLua("onFsLogout", "");
		}

		@Override
		public void onPayFailed(int type, int code, String msg) {
			toLua("onFsPayFailed", failure(type, code, msg));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LuaJavaPrivoRiaUtil.init(getApplication());
		CcitApplication.initApp(getApplication());
		// A failure here is logged and start-up goes on, so the fusion SDK is still initialised
		// below.
		try {
			CcitInterface.init(this);
		} catch (Exception e) {
			Log.e("AppActivity", "CcitInterface.init", e);
		}
		FsInitParams initParams = new FsInitParams();
		initParams.channel_tag = "uc";
		// Runs after the other libraries are set up, with the listener whose callbacks feed Lua.
		FusionSDK.getInstance().init(this, initParams, fsListener);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FusionSDK.getInstance().onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FusionSDK.getInstance().onResume(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		FusionSDK.getInstance().onRestart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		FusionSDK.getInstance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FusionSDK.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FusionSDK.getInstance().onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded so that a channel SDK that started another activity can read that activity's
		// result.
		super.onActivityResult(requestCode, resultCode, data);
		FusionSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		FusionSDK.getInstance().onNewIntent(intent);
	}
}
