/*
 * Has no setters, so every value is fixed when the object is built. ext, however, is the login's
 * kv map held by reference, so changes to that map show through getExt.
 */
package com.oblelio.fusionsdk.entity;

import java.util.Map;

/**
 * The logged-in user as the game sees it. ext holds the login account's kv values.
 */
public class SDKUserInfo {

	private String userId;
	private String token;
	private Map<String, String> ext;

	public SDKUserInfo(String userId, String token, Map<String, String> ext) {
		this.userId = userId;
		this.token = token;
		this.ext = ext;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public Map<String, String> getExt() {
		return ext;
	}

}
