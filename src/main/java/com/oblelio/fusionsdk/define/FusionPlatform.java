/*
 * Holds the platform name constants that are compared against the configured sdk name.
 */
package com.oblelio.fusionsdk.define;

/**
 * Platform names, compared with the sdk name in the fusion config.
 */
public class FusionPlatform {

	public static final String SDK_MSDK = "msdk";

}
