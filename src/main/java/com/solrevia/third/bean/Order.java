/*
 * Holds one payment order and serializes it to JSON for the pay flow. The constructor fixes every
 * field except payMethod and telephone.
 */
package com.solrevia.third.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Order {
	/**
	 * The constructor doesn't set it, so it stays 0 until a caller assigns it.
	 */
	public int payMethod;
	private String subject;
	private int totalFee;
	private String orderId;
	private String extension;
	private String appId;
	private String channel;
	/**
	 * No constructor or setter writes it, so it stays null.
	 */
	private String telephone;

	public Order(String subject, int totalFee, String orderId, String extension, String appId, String channel) {
		this.subject = subject;
		this.totalFee = totalFee;
		this.orderId = orderId;
		this.extension = extension;
		this.appId = appId;
		this.channel = channel;
	}

	public String getSubject() {
		return subject;
	}

	public int getTotalFee() {
		return totalFee;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getExtension() {
		return extension;
	}

	public String getAppId() {
		return appId;
	}

	public String getChannel() {
		return channel;
	}

	public String getTelephone() {
		return telephone;
	}

	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("payMethod", payMethod);
			json.put("subject", subject);
			json.put("totalFee", totalFee);
			json.put("orderId", orderId);
			json.put("extension", extension);
			json.put("appId", appId);
			json.put("channel", channel);
			// JSONObject.put with a null value removes the key, so a null telephone or any other
			// null string is left out of the JSON.
			json.put("telephone", telephone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
