/*
 * Wraps an untitled Dialog whose content is the inflated loading_view layout. The setters change
 * the text and how the dialog may be cancelled, and show and dismiss pass straight through.
 */
package com.solrevia.third.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavelor.R;

/**
 * Loading dialog built from the loading_view layout: an icon over a line of text.
 */
public class KyLoadingBuilder {
	private Dialog mDialog;
	private TextView mText;

	public KyLoadingBuilder(Context context) {
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflated with no parent, so the layout root's own layout params are dropped.
		View view = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
		mText = view.findViewById(R.id.tv_text);
		mDialog.setContentView(view);
		// A transparent window background shows only the layout's own drawing.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void setText(String text) {
		mText.setText(text);
	}

	public void setOutsideTouchable(boolean touchable) {
		mDialog.setCanceledOnTouchOutside(touchable);
	}

	public void setBackTouchable(boolean touchable) {
		// false stops the back key from cancelling the dialog.
		mDialog.setCancelable(touchable);
	}

	public void show() {
		mDialog.show();
	}

	public void dismiss() {
		mDialog.dismiss();
	}
}
