/*
 * Opens the GPay dialog for a U8 payment, passing the U8_APPID parameter and channel "uc". When
 * the dialog returns 1005, the same parameters are paid through UGSDK_Uc.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

import com.solrevia.third.charge.GPayInterface;
import com.solrevia.third.charge.GPayListener;

public class UGPay implements IPay{


	public UGPay(Activity act){
		_Activity = act;
	}
	public Activity _Activity=null;
	@Override
	public void pay(final PayParams payParams) {

		// The extension and SDK user ID are joined with a comma, so extension "a" and user "7"
		// give "a,7".
		GPayInterface.toPay(_Activity, payParams.getProductName(), payParams.getPrice(), payParams.getOrderID(), payParams.getExtension()	+","+U8SDK.getInstance().getSDKUserID(),
				this.sdkParams.getString("U8_APPID"), CHANNEL_NAME, new GPayListener(){

					@Override
					public void onDialogReuslt(int resultCode, String result) {
						Log.e("@@@@@@121"+resultCode,result);

						// 1005: the dialog hands the payment over to the UC SDK
						if(1005 == resultCode){
							UGSDK_Uc.GetInstance().pay(payParams);
						}

					}
		});


	}


	@Override
	public boolean isSupportMethod(String methodName) {
		// Every method name is reported as supported.
		return true;
	}

	private static final String CHANNEL_NAME = "uc";
	private final SDKParams sdkParams;
	{
		// The initializer runs before the constructor body, so sdkParams is set before any pay
		// call.
		sdkParams = U8SDK.getInstance().getSDKParams();
	}

}
