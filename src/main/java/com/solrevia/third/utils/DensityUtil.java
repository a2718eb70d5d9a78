/*
 * Converts dp to whole pixels, so 40 dp at density 1.5 gives 60.
 */
package com.solrevia.third.utils;

import android.content.Context;

public class DensityUtil {

	public static int DipToPixels(Context context, float dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
