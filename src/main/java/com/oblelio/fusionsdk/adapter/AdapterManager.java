/*
 * Picks the channel adapter by reflection from the sdk_name config value and keeps it in one
 * static field, which getAdapter returns. The config must already be loaded, or the name reads as
 * null and no adapter is made.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;

import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.util.JyLog;

/**
 * Makes the adapter that the config's sdk name names: "SDK" + name + "Adapter" in this package.
 */
public class AdapterManager {

	private static IAdapter adapter;

	/**
	 * Returns null, and forgets the previous adapter, when the name is missing or names no adapter.
	 */
	public static IAdapter initAdapter(Activity activity) {
		adapter = null;
		String sdkName = FusionConfigHelper.getInstance().getSdkName();
		try {
			if (sdkName != null && sdkName.length() > 0) {
				// For example, sdk_name "Demo" gives com.oblelio.fusionsdk.adapter.SDKDemoAdapter;
				// the name is used exactly as written, case included.
				String className = AdapterManager.class.getPackage().getName() + ".SDK" + sdkName + "Adapter";
				// Needs a public no-argument constructor. A missing class, a throwing constructor
				// or a class that doesn't implement IAdapter all end in the catch, which leaves
				// the field null.
				adapter = (IAdapter) Class.forName(className).newInstance();
			}
		} catch (Exception e) {
			JyLog.e("no adapter for sdk name " + sdkName, e);
		}
		return adapter;
	}

	public static IAdapter getAdapter() {
		return adapter;
	}
}
