/*
 * Read-only string lookups over the Properties that U8SDK loads at app start.
 */
package com.u8.sdk;

import java.util.Properties;

/**
 * U8SDK's params, from its config file in assets.
 */
public class SDKParams {

	private final Properties params;

	public SDKParams(Properties params) {
		this.params = params;
	}

	/**
	 * Null when the key is missing.
	 */
	public String getString(String key) {
		return params.getProperty(key);
	}
}
