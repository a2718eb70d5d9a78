/*
 * The contract a channel's pay plugin fills: take a payment, and say whether a named method is
 * supported.
 */
package com.u8.sdk;

/**
 * A channel's payment.
 */
public interface IPay {

	void pay(PayParams payParams);

	boolean isSupportMethod(String methodName);
}
