package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's activity, which can't be had here; there is no script side,
 * so calls to it are only logged.
 */
public class Cocos2dxActivity extends Activity {

	public static void callLuaGlobalFunction(String functionName, String value) {
		Log.d("Cocos2dxActivity", "callLuaGlobalFunction " + functionName + "(" + value + ")");
	}
}
