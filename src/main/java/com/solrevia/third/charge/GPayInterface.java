/*
 * Entry point for paying: builds an Order, then either shows GPayCenterDialog so the player can
 * choose a method, or, when every method is hidden, returns the order JSON to the listener with
 * code 1005.
 */
package com.solrevia.third.charge;

import android.app.Activity;

import com.solrevia.third.bean.Order;
import com.solrevia.third.dialog.GPayCenterDialog;

public class GPayInterface {
	/**
	 * Shared static switches, read on every toPay call. If any one is true, the dialog is shown.
	 */
	public static boolean isShowWXpay = true, isShowAlipay = true, isShowSmspay = true;

	/**
	 * price is already in fen and is used as the order's total fee unchanged.
	 */
	public static void toPay(final Activity activity, String productName, int price, String orderID, String extension,
			String appId, String channelName, final GPayListener listener) {
		final Order order = new Order(productName, price, orderID, extension, appId, channelName);
		// Nothing to choose: hand the order straight to the channel.
		if (!isShowWXpay && !isShowAlipay && !isShowSmspay) {
			if (listener != null) {
				listener.onDialogReuslt(1005, order.toJson());
			}
			return;
		}
		// The dialog is built on the UI thread, so toPay can be called from any thread. The fast
		// path above answers on the caller's own thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new GPayCenterDialog(activity, order, listener).show();
			}
		});
	}
}
