/*
 * A singleton that passes account calls and role data to the UC channel. init fetches the channel,
 * so it must run before any call except isSupport.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.UGSDK_Uc;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.utils.L;

/**
 * The user plugin: account calls, handed to the channel.
 */
public class U8User {

	private static final U8User instance = new U8User();

	/**
	 * Null until init.
	 */
	private UGSDK_Uc channel;

	public static U8User getInstance() {
		return instance;
	}

	public void init() {
		channel = UGSDK_Uc.GetInstance();
	}

	public void login() {
		L.d("U8User login");
		channel.login();
	}

	public void switchLogin() {
		L.d("U8User switchLogin");
		channel.switchLogin();
	}

	public void exit() {
		channel.exit();
	}

	public void submitExtraData(UserExtraData extraData) {
		channel.submitExtraData(extraData);
	}

	/**
	 * Whether the channel has the method; false before init.
	 */
	public boolean isSupport(String method) {
		return channel != null && channel.isSupport(method);
	}
}
