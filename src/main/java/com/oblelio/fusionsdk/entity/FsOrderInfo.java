/*
 * Carries an order to an adapter's pay. The six-argument constructor fills the order fields, while
 * cpExt, isSandbox, exchangeGoldRate and goodsCount arrive through setters.
 */
package com.oblelio.fusionsdk.entity;

/**
 * An order created by the fusion server, handed to an adapter's pay. payMoney is in fen.
 */
public class FsOrderInfo {

	/**
	 * Stored as an int, so amounts are limited to Integer.MAX_VALUE fen.
	 */
	private int payMoney;
	private String goodsName;
	private String goodsDesc;
	private String goodsId;
	private String fsBillNo;
	private String notifyUrl;
	private String cpExt;
	private int isSandbox;
	private int exchangeGoldRate;
	private int goodsCount;

	public FsOrderInfo() {
	}

	public FsOrderInfo(int payMoney, String goodsName, String goodsDesc, String goodsId, String fsBillNo,
			String notifyUrl) {
		this.payMoney = payMoney;
		this.goodsName = goodsName;
		this.goodsDesc = goodsDesc;
		this.goodsId = goodsId;
		this.fsBillNo = fsBillNo;
		this.notifyUrl = notifyUrl;
	}

	/**
	 * Widens the stored int, so 600 fen returns 600L and callers that need a long don't have to
	 * cast.
	 */
	public long getPayMoneyLong() {
		return payMoney;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getFsBillNo() {
		return fsBillNo;
	}

	public void setCpExt(String cpExt) {
		this.cpExt = cpExt;
	}

	public void setIsSandbox(int isSandbox) {
		this.isSandbox = isSandbox;
	}

	public void setExchangeGoldRate(int exchangeGoldRate) {
		this.exchangeGoldRate = exchangeGoldRate;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

}
