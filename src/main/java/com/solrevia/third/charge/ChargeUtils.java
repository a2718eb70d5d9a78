/*
 * Both pay methods open the same browser pay page for an order, differing only in the base URL
 * from Constants. The order's fields become query parameters, which the Uri builder encodes.
 */
package com.solrevia.third.charge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solrevia.third.bean.Order;
import com.solrevia.third.dialog.Constants;

public class ChargeUtils {

	public static void AliPay(Activity activity, Order order, GPayListener listener) {
		openPayPage(activity, Constants.ALIPAY_URL, order);
	}

	public static void WXPay(Activity activity, Order order, GPayListener listener) {
		openPayPage(activity, Constants.WXPAY_URL, order);
	}

	/**
	 * Opens the pay page in a browser; ActivityNotFoundException reaches the caller.
	 */
	private static void openPayPage(Activity activity, String url, Order order) {
		// payMethod and totalFee are sent as decimal text, so totalFee 600 becomes "600". The
		// telephone field is not sent.
		Uri uri = Uri.parse(url).buildUpon()
				.appendQueryParameter("payMethod", String.valueOf(order.payMethod))
				.appendQueryParameter("orderId", order.getOrderId())
				.appendQueryParameter("subject", order.getSubject())
				.appendQueryParameter("totalFee", String.valueOf(order.getTotalFee()))
				.appendQueryParameter("extension", order.getExtension())
				.appendQueryParameter("appId", order.getAppId())
				.appendQueryParameter("channel", order.getChannel())
				.build();
		// Needs an installed app that handles ACTION_VIEW for this URL, usually a browser.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
