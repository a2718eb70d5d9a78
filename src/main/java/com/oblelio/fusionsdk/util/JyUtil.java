/*
 * Looks up an installed app's display name and turns every failure into an empty string.
 */
package com.oblelio.fusionsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class JyUtil {

	/**
	 * Returns the application label of packageName, or "" when it cannot be read.
	 */
	public static String getAppName(Context context, String packageName) {
		try {
			PackageManager pm = context.getPackageManager();
			// Flags of 0 ask only for the basic info. A package that isn't installed throws
			// NameNotFoundException, which returns "".
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
			CharSequence label = pm.getApplicationLabel(appInfo);
			return label == null ? "" : label.toString();
		} catch (Exception e) {
			JyLog.w("getAppName failed: " + e.getMessage(), e);
			return "";
		}
	}

}
