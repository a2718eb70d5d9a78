/*
 * A plain holder the game fills through setters and U8Pay hands to the pay plugin. Only the order
 * id, product name, price and extension have getters.
 */
package com.u8.sdk;

/**
 * One payment as the channel gets it. price is the whole order amount, in fen.
 */
public class PayParams {

	private String orderID;
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * Kept as a whole int, so 6 yuan is 600 and fractions of a fen can't be expressed.
	 */
	private int price;
	private int buyNum;
	private int coinNum;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	/**
	 * An int here, while UserExtraData keeps the role level as a string.
	 */
	private int roleLevel;
	/**
	 * Held as text, not as a number.
	 */
	private String vip;
	private String extension;

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
