/*
 * Statistics events become log lines in this singleton: init stores the channel tag, and each stat
 * method logs it with the role's server and identity.
 */
package com.oblelio.fusionsdk.util;

import android.app.Activity;

import com.oblelio.fusionsdk.entity.GameRoleInfo;

/**
 * Third-party statistics. No statistics SDK is named for this build: the events are logged.
 */
public class ThirdSdkUtil {

	private static final ThirdSdkUtil instance = new ThirdSdkUtil();

	/**
	 * Set by init. Before that it is null and prints as "null".
	 */
	private String mChannelTag;

	public static ThirdSdkUtil getInstance() {
		return instance;
	}

	public void init(Activity activity, String channelTag) {
		mChannelTag = channelTag;
		JyLog.i("ThirdSdkUtil init, channel_tag = " + channelTag);
	}

	public void statCreateRole(Activity activity, GameRoleInfo info) {
		JyLog.i("stat createRole [" + mChannelTag + "] server=" + info.getServerID() + " role=" + info.getRoleID() + " " + info.getRoleName());
	}

	public void statLoginRole(Activity activity, GameRoleInfo info) {
		JyLog.i("stat loginRole [" + mChannelTag + "] server=" + info.getServerID() + " role=" + info.getRoleID() + " level=" + info.getRoleLevel());
	}
}
