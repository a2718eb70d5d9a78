/*
 * Declares the game-facing calls. login, logout and pay return void, so their results reach the
 * game only through the listener given to init, which must therefore come first.
 */
package com.oblelio.fusionsdk.inf;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;

/**
 * The fusion SDK's calls for the game.
 */
public interface IFusionSDK {

	void init(Activity activity, FsInitParams fsInitParams, FsListener fsListener);

	void login(Activity activity, String func_sort);

	void logout(Activity activity);

	void pay(Activity activity, FsPayParams fsPayParams, GameRoleInfo gameRoleInfo);

	void exit(Activity activity);

	void setIsLandScape(boolean isLandScape);

	boolean isShowExitDialog();

	boolean isSupportMethod(String method);

	String getSdkName();

	String callFunction(Activity activity, int extendType, String params);

	/**
	 * Takes the key as a String, while callFunction takes an int extend type.
	 */
	String getExtrasConfig(String type);

	void submitGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo);

	void showFloatView(Activity activity, boolean isShowFloatView);

	boolean isShowUserCenter();

	void showUserCenter(Activity activity, boolean isShowUserCenter);

	boolean checkNeedLoginView();

	SDKUserInfo queryUserInfo();
}
