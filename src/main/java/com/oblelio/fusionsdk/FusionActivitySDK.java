/*
 * Passes each activity lifecycle event to _adapter and does nothing while no adapter is set. This
 * class never assigns the field itself.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.content.Intent;

import com.oblelio.fusionsdk.adapter.IAdapter;

/**
 * The activity entry points that the game calls on FusionSDK, handed to the current adapter.
 */
public class FusionActivitySDK {

	/**
	 * Null until set outside this class; each forwarder checks it, so events that arrive before an
	 * adapter exists are dropped, not queued.
	 */
	protected IAdapter _adapter;

	public void onStart(Activity activity) {
		if (_adapter != null) {
			_adapter.onStart(activity);
		}
	}

	public void onResume(Activity activity) {
		if (_adapter != null) {
			_adapter.onResume(activity);
		}
	}

	public void onRestart(Activity activity) {
		if (_adapter != null) {
			_adapter.onRestart(activity);
		}
	}

	public void onPause(Activity activity) {
		if (_adapter != null) {
			_adapter.onPause(activity);
		}
	}

	public void onStop(Activity activity) {
		if (_adapter != null) {
			_adapter.onStop(activity);
		}
	}

	public void onDestroy(Activity activity) {
		if (_adapter != null) {
			_adapter.onDestroy(activity);
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (_adapter != null) {
			_adapter.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void onNewIntent(Intent intent) {
		if (_adapter != null) {
			_adapter.onNewIntent(intent);
		}
	}
}
