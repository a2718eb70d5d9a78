/*
 * A process-wide singleton that holds the session: the init params, the game's listeners, the last
 * pay params, the login platform and the flags. BaseAdapter reads fsListener on every callback, so
 * replacing the listener redirects all later results.
 */
package com.oblelio.fusionsdk.helper;

import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.listener.FsOverseaListener;

/**
 * The session state that FusionSDK, the adapters and PayManagement share.
 */
public class FsLocalSaveHelper {

	/**
	 * Created eagerly with the class, so getInstance never returns null.
	 */
	private static final FsLocalSaveHelper instance = new FsLocalSaveHelper();

	private FsInitParams fsInitParams;
	private FsListener fsListener;
	private FsOverseaListener fsOverseaListener;
	private FsPayParams fsPayParams;
	private String loginPlatform;
	private boolean isInitSuccByLogin;
	private boolean isLogoutState;
	/**
	 * Starts true, and this class offers no setter for it.
	 */
	private boolean isShowErrTip = true;

	public static FsLocalSaveHelper getInstance() {
		return instance;
	}

	public FsInitParams getFsInitParams() {
		return fsInitParams;
	}

	public void setFsInitParams(FsInitParams fsInitParams) {
		this.fsInitParams = fsInitParams;
	}

	public FsListener getFsListener() {
		return fsListener;
	}

	public void setFsListener(FsListener fsListener) {
		this.fsListener = fsListener;
	}

	public void setFsOverseaListener(FsOverseaListener fsOverseaListener) {
		this.fsOverseaListener = fsOverseaListener;
	}

	public void setFsPayParams(FsPayParams fsPayParams) {
		this.fsPayParams = fsPayParams;
	}

	public String getLoginPlatform() {
		return loginPlatform;
	}

	public void setLoginPlatform(String loginPlatform) {
		this.loginPlatform = loginPlatform;
	}

	/**
	 * True while a login made before init finished waits for onInitSuccess.
	 */
	public boolean isInitSuccByLogin() {
		return isInitSuccByLogin;
	}

	public void setIsInitSuccByLogin(boolean isInitSuccByLogin) {
		this.isInitSuccByLogin = isInitSuccByLogin;
	}

	/**
	 * True after a logout until the next successful login.
	 */
	public boolean isLogoutState() {
		return isLogoutState;
	}

	public void setLogoutState(boolean isLogoutState) {
		this.isLogoutState = isLogoutState;
	}

	public boolean isShowErrTip() {
		return isShowErrTip;
	}
}
