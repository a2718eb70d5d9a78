package com.oblelio.fusionsdk.entity;

/**
 * An order created by the fusion server, handed to an adapter's pay. payMoney is in fen.
 */
public class FsOrderInfo {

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

	public long getPayMoneyLong() {
		return payMoney;
	}

	public int getPayMoney() {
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

	public String getNotifyUrl() {
		return notifyUrl;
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
