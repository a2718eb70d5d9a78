/*
 * Holds a channel login result: the user id plus the kv map that BaseAdapter copies into
 * SDKUserInfo.
 */
package com.oblelio.fusionsdk.entity;

import java.util.HashMap;

/**
 * An account an adapter got from its SDK login. kv holds the values sent on for server
 * verification, such as "token".
 */
public class ApiLoginAccount {

	private String userId;
	/**
	 * Kept by reference, not copied, so later changes to the map show through getKv and getToken.
	 */
	private HashMap<String, String> kv;

	public ApiLoginAccount(String userId, HashMap<String, String> kv) {
		this.userId = userId;
		this.kv = kv;
	}

	public String getUserId() {
		return userId;
	}

	public HashMap<String, String> getKv() {
		return kv;
	}

	/**
	 * Returns null when kv is null or has no "token".
	 */
	public String getToken() {
		if (kv == null) {
			return null;
		}
		return kv.get("token");
	}

}
