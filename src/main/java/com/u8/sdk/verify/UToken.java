/*
 * Immutable holder whose success flag, user id and token are fixed at construction; the
 * no-argument constructor gives a failed result with both strings null.
 */
package com.u8.sdk.verify;

/**
 * The U8 server's answer to a login check: a failed one has no user.
 */
public class UToken {

	private final boolean suc;
	private final String userID;
	private final String token;

	public UToken() {
		this(false, null, null);
	}

	public UToken(boolean suc, String userID, String token) {
		this.suc = suc;
		this.userID = userID;
		this.token = token;
	}

	public boolean isSuc() {
		return suc;
	}

	public String getUserID() {
		return userID;
	}

	public String getToken() {
		return token;
	}
}
