/*
 * A thin wrapper over android.util.Log. String.valueOf turns a null message into "null" instead of
 * passing null to Log.
 */
package com.u8.sdk.utils;

import android.util.Log;

/**
 * U8SDK's log, under the tag "U8SDK".
 */
public class L {

	private static final String TAG = "U8SDK";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
