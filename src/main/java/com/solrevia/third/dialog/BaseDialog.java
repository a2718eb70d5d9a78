/*
 * Dialog base whose dismiss closes the window only while showing and, when its context wraps an
 * Activity, only if that Activity is not finishing.
 */
package com.solrevia.third.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 对话框基类，主要用于在内部activity中控制对话框
 * 
 * 
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void dismiss() {
		if (isShowing()) {
			boolean isAvailable = true;
			// Assumes the dialog's context is a ContextWrapper; any other context type throws
			// ClassCastException here.
			ContextWrapper _mContext = (ContextWrapper) this.getContext();
			Context _baseContext = _mContext.getBaseContext();
			if (_baseContext instanceof Activity) {
				Activity _activity = (Activity) _baseContext;
				if (_activity.isFinishing()) {
					isAvailable = false;
				}
			}
			if (isAvailable) {
				super.dismiss();
			}

		}
	}
}
