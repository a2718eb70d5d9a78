/*
 * A plain bean for the game's payment request. JyApiManager.callPayRequest reads every field
 * except exchangeGoldRate and sends each one as a form parameter.
 */
package com.oblelio.fusionsdk.entity;

/**
 * Payment the game asks for. payMoney is in fen. isSandbox may be replaced by the is_sandbox
 * SDK param.
 */
public class FsPayParams {

	private String goodsId;
	/**
	 * Sent through String.valueOf, so 600 fen goes out as "600" and an unset amount goes out as
	 * "0".
	 */
	private int payMoney;
	private String goodsName;
	private String goodsDesc;
	/**
	 * A null value is put into the request map as null, not as an empty string.
	 */
	private String cpExt;
	/**
	 * Sent as "0" or "1", or as whatever other int was set.
	 */
	private int isSandbox;
	private int exchangeGoldRate;
	private int goodsCount;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public int getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(int payMoney) {
		this.payMoney = payMoney;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public String getCpExt() {
		return cpExt;
	}

	public void setCpExt(String cpExt) {
		this.cpExt = cpExt;
	}

	public int getIsSandbox() {
		return isSandbox;
	}

	public void setIsSandbox(int isSandbox) {
		this.isSandbox = isSandbox;
	}

	public int getExchangeGoldRate() {
		return exchangeGoldRate;
	}

	public void setExchangeGoldRate(int exchangeGoldRate) {
		this.exchangeGoldRate = exchangeGoldRate;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

}
