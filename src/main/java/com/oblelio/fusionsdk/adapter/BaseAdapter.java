/*
 * A subclass implements the channel calls and reports their outcomes through the after* methods.
 * Each after* method first updates the shared state (mInitSucc, mUserInfo and the logout flag in
 * FsLocalSaveHelper) and only then tells the game's listener. A listener that calls isSdkInitSucc
 * or queryUserInfo therefore already sees the new state. All failures reach the listener with type
 * 2, and the lifecycle hooks do nothing unless overridden.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * What every adapter shares: the state FusionSDK reads, and the after* methods that hand the
 * channel's results to the game's FsListener.
 */
public abstract class BaseAdapter implements IAdapter {

	/**
	 * Set through setAppActivity. afterInitSDK hands it to FusionSDK, so it must be set before
	 * init completes.
	 */
	protected Activity mActivity;
	protected boolean mIsLandScape;
	private boolean mInitSucc;
	private SDKUserInfo mUserInfo;

	/**
	 * Looked up on every call, so a callback always uses whichever listener is stored at that
	 * moment, and a null listener is skipped.
	 */
	private static FsListener listener() {
		return FsLocalSaveHelper.getInstance().getFsListener();
	}

	protected void afterInitSDK() {
		mInitSucc = true;
		if (listener() != null) {
			listener().onInitSuccess();
		}
		// Runs after the game's onInitSuccess, so the game learns of init before FusionSDK's
		// follow-up work.
		FusionSDK.getInstance().onInitSuccess(mActivity);
	}

	protected void afterInitSDKFailed(int code, String msg) {
		mInitSucc = false;
		if (listener() != null) {
			listener().onInitFailed(2, code, msg);
		}
	}

	protected void afterLoginSDK(ApiLoginAccount account) {
		// The token comes from the kv entry "token", and ext is the kv map itself, which
		// getPayTokens later serialises.
		mUserInfo = new SDKUserInfo(account.getUserId(), account.getToken(), account.getKv());
		// Cleared before the listener runs, so the listener already sees the user as logged in.
		FsLocalSaveHelper.getInstance().setLogoutState(false);
		if (listener() != null) {
			listener().onLoginSuccess(mUserInfo);
		}
	}

	protected void afterLoginSDKFailed(int code, String msg) {
		if (listener() != null) {
			listener().onLoginFailed(2, code, msg);
		}
	}

	protected void afterLogoutSDK() {
		// Cleared first, so inside onLogout queryUserInfo returns null and getPayTokens returns
		// "".
		mUserInfo = null;
		FsLocalSaveHelper.getInstance().setLogoutState(true);
		if (listener() != null) {
			listener().onLogout();
		}
	}

	@Override
	public void setAppActivity(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void setIsLandScape(boolean isLandScape) {
		mIsLandScape = isLandScape;
	}

	@Override
	public boolean isSdkInitSucc() {
		return mInitSucc;
	}

	@Override
	public boolean isDebugMode() {
		// Only the exact value "1" turns debug on; a missing key or "true" leaves it off.
		return "1".equals(getSdkParam("is_debug"));
	}

	@Override
	public boolean isUseBugly() {
		return true;
	}

	/**
	 * A login after a logout; channels without a switch of their own log in again.
	 */
	@Override
	public void switchLogin(Activity activity, String platformName) {
		JyLog.i("switchLogin " + platformName);
		// Uses the subclass's own login, so a channel switch behaves exactly like a fresh login.
		login(activity, platformName);
	}

	@Override
	public String getSdkParam(String key) {
		return FusionConfigHelper.getInstance().getSdkParam(key);
	}

	@Override
	public String getSdkName() {
		return FusionConfigHelper.getInstance().getSdkName();
	}

	/**
	 * A method is supported when this adapter's own class implements it.
	 */
	@Override
	public boolean isSupportMethod(String method) {
		// getDeclaredMethods lists only methods declared in the most-derived class, so a method
		// that only BaseAdapter defines counts as unsupported. Overloads match by name alone.
		for (Method m : getClass().getDeclaredMethods()) {
			if (m.getName().equals(method)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * No extension functions: null.
	 */
	@Override
	public String callFunction(Activity activity, int extendType, String params) {
		JyLog.i("callFunction not supported, type = " + extendType);
		return null;
	}

	@Override
	public boolean isShowUserCenter() {
		return false;
	}

	@Override
	public void showUserCenter(Activity activity, boolean isShow) {
		JyLog.i("showUserCenter: this channel has no user center");
	}

	@Override
	public boolean isAdapterLoginDialog() {
		return false;
	}

	/**
	 * The user of the last successful login, null before it and after a logout.
	 */
	@Override
	public SDKUserInfo queryUserInfo() {
		return mUserInfo;
	}

	/**
	 * The logged-in user's values as JSON, "" when no one is logged in.
	 */
	@Override
	public String getPayTokens() {
		if (mUserInfo == null || mUserInfo.getExt() == null) {
			return "";
		}
		// For example, ext {"token":"t","uid":"7"} gives the same pairs as a JSON object string,
		// whose key order JSONObject doesn't fix.
		return new JSONObject(mUserInfo.getExt()).toString();
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}
}
