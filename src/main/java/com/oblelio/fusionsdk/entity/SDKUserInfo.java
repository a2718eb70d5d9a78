package com.oblelio.fusionsdk.entity;

import java.util.Map;

/**
 * The logged-in user as the game sees it. ext holds the login account's kv values.
 */
public class SDKUserInfo {

	private String userId;
	private String token;
	private Map<String, String> ext;

	public SDKUserInfo() {
	}

	public SDKUserInfo(String userId, String token, Map<String, String> ext) {
		this.userId = userId;
		this.token = token;
		this.ext = ext;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Map<String, String> getExt() {
		return ext;
	}

	public void setExt(Map<String, String> ext) {
		this.ext = ext;
	}

}
