/*
 * Holds the fusion server base URL, to which ActivationHelper and JyApiManager append their
 * request paths.
 */
package com.oblelio.fusionsdk.constant;

public class JyMiYue {

	// Fusion server base URL, ending in "/"; defaults to the local stand-in server and is replaced by fs_sdk_url.
	public static String FS_SDK_URL = "http://127.0.0.1:18080/";

}
