/*
 * The game's callbacks, which AppActivity forwards to Lua. There is no pay-success callback, so
 * only pay failures reach the game this way.
 */
package com.oblelio.fusionsdk.listener;

import com.oblelio.fusionsdk.entity.SDKUserInfo;

/**
 * The game's callbacks. In the failure callbacks the first code tells who failed: 1 the fusion
 * layer, 2 the channel SDK.
 */
public interface FsListener {

	void onInitSuccess();

	void onInitFailed(int type, int code, String msg);

	void onLoginSuccess(SDKUserInfo userInfo);

	void onLoginFailed(int type, int code, String msg);

	void onLogout();

	void onPayFailed(int type, int code, String msg);
}
