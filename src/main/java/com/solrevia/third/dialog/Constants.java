/*
 * Shared values for the payment dialogs: asset image paths under one folder, payment type codes,
 * server endpoints, a key name for order data, and fixed view ids for the payment radio buttons.
 */
package com.solrevia.third.dialog;

public class Constants {
	public static final String IMG_DIR = "solrevia";
	/**
	 * Each path is relative to the asset root, so changing IMG_DIR moves every image lookup at
	 * once; files ending in .9.png are nine-patch images, which GPayCancelDialog decodes through
	 * NinePatchUtils.
	 */
	public static final String gpay_boxbg = IMG_DIR+"/gpay_boxbg.9.png";
	public static final String gpay_close = IMG_DIR+"/gpay_close.png";
	public static final String gpay_closepress = IMG_DIR+"/gpay_closepress.png";
	public static final String gpay_greenbutton = IMG_DIR+"/gpay_greenbutton.9.png";
	public static final String gpay_greenbuttonpress = IMG_DIR+"/gpay_greenbuttonpress.9.png";
	public static final String gpay_greybutton = IMG_DIR+"/gpay_greybutton.9.png";
	public static final String gpay_greybutton_press = IMG_DIR+"/gpay_greybutton_press.9.png";
	public static final String alipay_icon = IMG_DIR+"/alipay_icon.png";
	public static final String wx_icon = IMG_DIR+"/wx_icon.png";
	public static final String sms_icon = IMG_DIR+"/sms_icon.png";
	public static final String radio_select = IMG_DIR+"/radio_select.png";
	public static final String radio_unselect = IMG_DIR+"/radio_unselect.png";
	public static final String gpay_loading = IMG_DIR+"/gpay_loading.png";
	
	public static final int PAY_WX = 12;
	public static final int PAY_ALIPAY = 11;
	
	public static final String ALIPAY_URL = "http://203.0.113.10:6678/zfb/pay.php";
	public static final String WXPAY_URL = "http://203.0.113.11:9448/mgame/wx.php";
	public static final String QUERY_ORDER_URL = "http://203.0.113.11:9448/mgame/chorder.php";
	
	public static final String ORDER_INFO = "orderInfo";
	
	/**
	 * Fixed ids let code look each radio button up by id, so the three values must stay distinct
	 * from each other.
	 */
	public static final int ALIPAY_RADIO_ID = 10001;
	public static final int WXPAY_RADIO_ID = 10002;
	public static final int SMSPAY_RADIO_ID = 10003;
	
	
}
