/*
 * Callbacks that U8SDK forwards to the game layer for init, login, auth, version check, account
 * switch, logout and pay results.
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

/**
 * What U8SDK reports to the layer above it.
 */
public interface IU8SDKListener {

	void onResult(int code, String message);

	void onInitResult(InitResult initResult);

	void onLoginResult(String result);

	void onAuthResult(UToken authResult);

	void onCheckVersionResult(CheckVersionResult checkVersionResult);

	/**
	 * There are two switch-account callbacks, one carrying a result string and one with none.
	 * U8SDK.onSwitchAccount calls only the one with no argument.
	 */
	void onSwitchAccount(String result);

	void onSwitchAccount();

	void onLogout();

	void onPayResult(PayResult payResult);
}
