/*
 * A translucent, untitled full-screen dialog holding one centred 40 dp loading image read from
 * assets. Touching outside does not dismiss it.
 */
package com.solrevia.third.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrevia.third.utils.DensityUtil;
import com.solrevia.third.utils.NinePatchUtils;

/**
 * Small loading indicator shown while a pay page is being opened.
 */
public class GPayProgressDialog extends BaseDialog {

	public GPayProgressDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		setCanceledOnTouchOutside(false);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		ImageView image = new ImageView(context);
		// At density 2, 40 dp is 80 px.
		int size = DensityUtil.DipToPixels(context, 40f);
		image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
		// decodeDrawable returns null on any read error, which leaves the image empty instead of
		// throwing.
		image.setImageDrawable(NinePatchUtils.decodeDrawable(context, Constants.gpay_loading));
		layout.addView(image);
		setContentView(layout);
	}
}
