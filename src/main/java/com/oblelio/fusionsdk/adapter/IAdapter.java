/*
 * The contract that each channel adapter fulfils, driven by FusionSDK and FusionActivitySDK.
 * BaseAdapter supplies defaults for everything except initSDK, login, logout, pay, exit,
 * isShowExitDialog, submitGameRoleInfo, getExtrasConfig and showFloatView. Results of the
 * asynchronous calls don't come back as return values; BaseAdapter's after* methods carry them to
 * the game's listener.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;

import org.json.JSONObject;

/**
 * A channel SDK as the fusion SDK sees it.
 */
public interface IAdapter {

	void initSDK(Activity activity);

	void setAppActivity(Activity activity);

	void setIsLandScape(boolean isLandScape);

	boolean isSdkInitSucc();

	boolean isDebugMode();

	boolean isUseBugly();

	void login(Activity activity, String platformName);

	void switchLogin(Activity activity, String platformName);

	void logout(Activity activity);

	void pay(Activity activity, FsOrderInfo orderInfo, GameRoleInfo roleInfo, JSONObject jsPayArgs);

	void exit(Activity activity);

	boolean isShowExitDialog();

	void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo);

	String getSdkParam(String key);

	String getSdkName();

	/**
	 * In BaseAdapter this is matched against the names of methods declared in the adapter class
	 * itself.
	 */
	boolean isSupportMethod(String method);

	String callFunction(Activity activity, int extendType, String params);

	/**
	 * Keys include those from FusionExtendListenerType.getDesc, for example "dsb_sdk_channel_id"
	 * for type 2.
	 */
	String getExtrasConfig(String key);

	void showFloatView(Activity activity, boolean isShow);

	boolean isShowUserCenter();

	void showUserCenter(Activity activity, boolean isShow);

	boolean isAdapterLoginDialog();

	/**
	 * Returns null before the first login and after a logout.
	 */
	SDKUserInfo queryUserInfo();

	String getPayTokens();

	void onStart(Activity activity);

	void onResume(Activity activity);

	void onRestart(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);
}
