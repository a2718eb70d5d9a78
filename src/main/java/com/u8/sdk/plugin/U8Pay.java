/*
 * A singleton that forwards payments to a UGPay built at init. init must run after U8SDK has its
 * activity and before pay.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UGPay;
import com.u8.sdk.utils.L;

/**
 * The pay plugin: payments go to its IPay, a UGPay for U8SDK's activity.
 */
public class U8Pay {

	private static final U8Pay instance = new U8Pay();

	/**
	 * Null until init.
	 */
	private IPay payPlugin;

	public static U8Pay getInstance() {
		return instance;
	}

	public void init() {
		payPlugin = new UGPay(U8SDK.getInstance().getContext());
	}

	public void pay(PayParams payParams) {
		L.d("U8Pay pay order " + payParams.getOrderID());
		payPlugin.pay(payParams);
	}
}
