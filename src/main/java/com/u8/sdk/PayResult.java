/*
 * An immutable answer for one order: its id, the extension, and whether it was paid. U8SDK passes
 * it to the listener unchanged.
 */
package com.u8.sdk;

/**
 * A channel's answer to a payment.
 */
public class PayResult {

	private final String orderID;
	private final String extension;
	private final boolean paid;

	public PayResult(String orderID, String extension, boolean paid) {
		this.orderID = orderID;
		this.extension = extension;
		this.paid = paid;
	}

	public String getOrderID() {
		return orderID;
	}

	public boolean isPaid() {
		return paid;
	}
}
