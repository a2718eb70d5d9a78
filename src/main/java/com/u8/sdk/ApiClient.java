/*
 * Sends a one-shot start-of-game report: device common data is Base64-encoded and posted to
 * U8SDK's start-game URL on a new background thread.
 */
package com.u8.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.u8.sdk.utils.U8HttpUtils;
import com.u8.sdk.verify.DeviceInfo;

public class ApiClient {
	
	/**
	 * 游戏进入通知
	 */
	public static void gameStart(final Context mContext){
		
		// If collecting device data throws, data stays empty and an empty payload is still encoded
		// and sent.
		String data = "";
		try{
			
			data = DeviceInfo.getCommonData(mContext).toString();
			
		} catch (Exception e) {
			
		}
		
		//调用接口
		final String url = U8SDK.getInstance().getStartGameURL();
		final String params = new String(Base64.encode(data.getBytes(), Base64.NO_WRAP));
		
		Thread td = new Thread(new Runnable(){
			public void run() {

				try {
					// No request is made without a URL, and any failure is swallowed, so the
					// caller never learns the outcome.
					if(!TextUtils.isEmpty(url)){
						U8HttpUtils.httpPost(url, params);
					}
				} catch (Throwable e) {
				}

			}});
		
		td.start();
	}
	
}
