/*
 * Turns an extend type number into a config key; only type 2 has one, and every other type gets
 * null, which callers must handle.
 */
package com.oblelio.fusionsdk.define;

/**
 * Maps an extend type to the key adapters serve from getExtrasConfig.
 */
public class FusionExtendListenerType {

	/**
	 * Returns null for types without a key.
	 */
	public static String getDesc(int type) {
		switch (type) {
			case 2:
				return "dsb_sdk_channel_id";
			default:
				return null;
		}
	}

}
