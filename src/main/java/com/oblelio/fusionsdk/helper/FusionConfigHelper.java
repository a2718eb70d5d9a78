/*
 * Loads the assets properties file into one Properties object that every getSdkParam call reads.
 * setSdkConfig must run first; until it does, every lookup returns null.
 */
package com.oblelio.fusionsdk.helper;

import android.app.Activity;

import com.oblelio.fusionsdk.util.JyLog;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK config file in assets, plain properties: sdk_name, fs_app_id, fs_sdk_url, is_bugly,
 * is_debug and the adapter's own params.
 */
public class FusionConfigHelper {

	public static final String CONFIG_FILE = "fusionsdk_config.properties";

	private static final FusionConfigHelper instance = new FusionConfigHelper();

	private Properties config = new Properties();

	public static FusionConfigHelper getInstance() {
		return instance;
	}

	/**
	 * Returns false, and leaves no params, when the file is missing or can't be read.
	 */
	public boolean setSdkConfig(Activity activity) {
		// Replaced before loading, so a failed reload drops the old values instead of keeping
		// them; a file that fails partway may still leave the keys read so far.
		config = new Properties();
		try (InputStream in = activity.getAssets().open(CONFIG_FILE)) {
			config.load(in);
			return true;
		} catch (Exception e) {
			JyLog.e("read " + CONFIG_FILE + " failed", e);
			return false;
		}
	}

	public String getSdkParam(String key) {
		// Returns null for a key the file doesn't contain.
		return config.getProperty(key);
	}

	public String getSdkName() {
		return getSdkParam("sdk_name");
	}
}
