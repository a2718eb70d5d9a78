/*
 * Runs a fusion payment. fusionSdkPay gets the current adapter's pay tokens, may send an MSDK
 * payment straight to the adapter when no pfkey is present, and otherwise asks the server for an
 * order through JyApiManager. The reply map picks the route: code 0 goes to pay4Adapter, which
 * builds an FsOrderInfo and calls the current adapter's pay; code 1018 may trigger a relogin
 * through the adapter; other codes go to afterPaySDKFailed. Failures reach the FsListener held by
 * FsLocalSaveHelper as pay failures of source 2. All state is static.
 */
package com.oblelio.fusionsdk.fspyment;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.adapter.IAdapter;
import com.oblelio.fusionsdk.define.FusionPlatform;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiPayRequestCallback;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.net.JyApiManager;
import com.oblelio.fusionsdk.util.CryptAES;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayManagement {

    /**
     * Activity stored by createManagement for static access.
     */
    public static Activity activityInstance = null;


    static public void createManagement(Activity activity) {

        activityInstance = activity;

    }
    

    /**
     * Reports the code and message to the registered FsListener with source 2. If no listener is
     * set, only an error is logged.
     */
    private static void afterPaySDKFailed(int code, String msg){

        FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();

        if(fsListener != null) {
            // 2 表示SDK支付
            fsListener.onPayFailed(2, code, msg);
        }
        else{
            JyLog.e("afterPaySDKFailed，未设置SDK支付监听器,无法回调支付结果");
        }

    }

    /* 第三方SDK 支付方式渠道参数常量定义 Start*/
    public static final int FUSION_PAY_TYPE_OBLELIO = 1; //聚游支付渠道
    /**
     * These are pay_type values in the server reply. Type 3 only shows a toast, while 1 and every
     * other value go to pay4Adapter.
     */
    public static final int FUSION_PAY_TYPE_SDK_SELF = 2; //从SDK接口获取的渠道，由SDK处理
    public static final int FUSION_PAY_TYPE_3RD_SDK = 3; //第三方SDK渠道
    /* 第三方SDK 支付方式渠道参数常量定义 End*/

    /* 微信第三方sdk支付常见参数定义 Start*/
    //威富通
    public static final String SWIFTPASS_WXPAY_URL = "https://paya.swiftpass.cn/pay/gateway";
    /* 微信第三方sdk支付常见参数定义 End*/

    public static String WXPackageName = "com.tencent.mm"; // 定义微信启动包名;

    public static void fusionSdkPay(final Activity activity, final String code, final FsPayParams payParams,
                                    final GameRoleInfo roleInfo){

        // The tokens are empty text when no adapter is set.
        String tokens = getAdapterPayTokens();





        // If the MSDK check has already passed the payment to the adapter, no server request is
        // made.
        if (!PayManagement.isCancelAuthorization4MSDK(activity)) {

            //请求SDK充值，确认支付类型
            JyApiManager.getInstance().callPayRequest(activity, code, payParams, roleInfo, tokens, new ApiPayRequestCallback() {
                @Override
                public void onPayRequestCallback(Map<String, Object> map){

                    // A null reply map ends the flow with no failure callback.
                    if(map != null) {

                        // code and pay_type are unboxed by a cast, so the reply must hold them as
                        // Integer.
                        int resultCode = (int) map.get("code");

                        if (resultCode == 0) {

                            int payType = (int) map.get("pay_type");

                            String enc_type = (String) map.get("enc_type");
                            String payArgsStr;
                            String fs_bill_no = (String) map.get("fs_bill_no");

                            // With enc_type AES, pay_args is an encrypted string that is decrypted
                            // here. Otherwise it must already be a JSONObject, which is turned
                            // into text so that both cases are parsed the same way below.
                            if (!TextUtils.isEmpty(enc_type) && enc_type.equals("AES")) {
                                payArgsStr = (String) map.get("pay_args");
                                payArgsStr = CryptAES.AES_Decrypt("YOUR_AES_KEY", payArgsStr);
                            } else {
                                JSONObject payArgs = (JSONObject) map.get("pay_args");
                                payArgsStr = payArgs.toString();
                            }


                            try {

                                // An empty argument string fails with the reply code, which is 0
                                // at this point.
                                if (TextUtils.isEmpty(payArgsStr)) {
                                    JyLog.e("onPayRequestCallback,api error,payArgs is empty");
                                    afterPaySDKFailed(resultCode, "充值API参数不能为空！");
                                    return;
                                }

                                JSONObject payArgs = new JSONObject(payArgsStr);

                                if (PayManagement.FUSION_PAY_TYPE_OBLELIO == payType) {
                                    pay4Adapter(activity, fs_bill_no, payArgs, payParams, roleInfo);
                                } else if (PayManagement.FUSION_PAY_TYPE_3RD_SDK == payType) {
                                    //第三方充值方式没实现
                                    Toast.makeText(activity,"无third方式,请联系客服.",Toast.LENGTH_LONG).show();
                                } else {

                                    //SDK接口给出支付方式
                                    pay4Adapter(activity, fs_bill_no, payArgs, payParams, roleInfo);
                                }
                            } catch (JSONException e) {
                                JyLog.e("fusionSdkPay exception=" + e.getMessage(), e);
                                afterPaySDKFailed(resultCode, e.getMessage());
                            }
                        } else if (resultCode == 1018) {
                            try {


                                // For code 1018, pay_args is copied through its text form.
                                // need_relogin 1 calls the adapter's pay with an empty order and
                                // role plus these arguments; any other value reports the server's
                                // msg. Any exception here, such as a missing pay_args, is reported
                                // with code 1018.
                                JSONObject payArgs = (JSONObject) map.get("pay_args");

                                String payArgsStr = payArgs.toString();
                                payArgs = new JSONObject(payArgsStr);
                                if (payArgs.optInt("need_relogin")==1){
                                    //重新登录
                                    IAdapter adapter = AdapterManager.getAdapter();
                                    if (adapter != null) {
                                        FsOrderInfo orderInfo = new FsOrderInfo();
                                        GameRoleInfo gameRoleInfo = new GameRoleInfo();
                                        adapter.pay(activity, orderInfo, gameRoleInfo, payArgs);
                                    }
                                }else {
                                    //其他
                                    afterPaySDKFailed(resultCode, (String) map.get("msg"));

                                }

                            } catch (Exception e) {
                                JyLog.e(e.getMessage());
                                afterPaySDKFailed(resultCode, e.getMessage());

                            }

                        } else {
                            // Every other code reports failure with the server's msg.
                            afterPaySDKFailed(resultCode, (String) map.get("msg"));
                        }
                    }
                }

            });

        }

    }

    private static String getAdapterPayTokens(){
        String result = "";
        IAdapter adapter = AdapterManager.getAdapter();
        if (adapter != null){
            result = adapter.getPayTokens();
        }
        return result;
    }

    /**
     * Applies only on the MSDK platform. The adapter's tokens are parsed as JSON; if pfkey is
     * missing or empty, a fixed request (need_pay 1, pay_gold 1, zoneid "1") goes to the adapter's
     * pay with an empty order and role, and true makes fusionSdkPay stop. Tokens that fail to
     * parse, including empty text, are logged and the result is false.
     */
    private static boolean isCancelAuthorization4MSDK(Activity activity) {
        boolean result = false;

        FusionConfigHelper helper = FusionConfigHelper.getInstance();
        if (FusionPlatform.SDK_MSDK.equals(helper.getSdkName())) {
            try {
                JSONObject obj = new JSONObject(getAdapterPayTokens());
                JyLog.e(obj.toString());

                String pfKey = obj.optString("pfkey");
                if (TextUtils.isEmpty(pfKey)) {
                    //拉起授权的处理（暂没有实现）
                    obj = new JSONObject();
                    obj.put("need_pay", 1);
                    obj.put("pay_gold", 1);
                    obj.put("zoneid", "1");

                    IAdapter adapter = AdapterManager.getAdapter();
                    if (adapter != null) {
                        FsOrderInfo orderInfo = new FsOrderInfo();
                        GameRoleInfo gameRoleInfo = new GameRoleInfo();
                        adapter.pay(activity, orderInfo, gameRoleInfo, obj);
                    }

                    result = true;
                }
            } catch (Exception e) {
                JyLog.e(e.getMessage());
            }
        }

        return result;
    }


    /**
     * Builds the order given to the adapter. The notify URL and goods ID come from the server's
     * pay_args, the bill number from the reply, and the money, name, description and extra fields
     * from the caller's params.
     */
    private static void pay4Adapter(Activity activity, String fsBillNo,
                                    JSONObject payArgs, FsPayParams payParams, GameRoleInfo roleInfo){
        JyLog.i("pay4Adapter");

        IAdapter adapter = AdapterManager.getAdapter();
        if (adapter != null) {

            String fsNotifyUrl = payArgs.optString("fs_notify_url");
            JyLog.i("fsNotifyUrl=" + fsNotifyUrl);
            JyLog.i("fsBillNo=" + fsBillNo);

            // optString gives empty text when fs_goods_id is absent, and the caller's goods ID is
            // then used. For example, pay_args without fs_goods_id plus params goods "g1" gives
            // "g1".
            String fsGoodsId = payArgs.optString("fs_goods_id");
            String fusionGoodsId = payParams.getGoodsId();

            if (fsGoodsId == null || fsGoodsId.length() <= 0){
                fsGoodsId = fusionGoodsId;
            }

            FsOrderInfo orderInfo = new FsOrderInfo(payParams.getPayMoney(), payParams.getGoodsName(),
                    payParams.getGoodsDesc(), fsGoodsId, fsBillNo, fsNotifyUrl);

            orderInfo.setCpExt(payParams.getCpExt());
            orderInfo.setIsSandbox(payParams.getIsSandbox());
            orderInfo.setExchangeGoldRate(payParams.getExchangeGoldRate());
            orderInfo.setGoodsCount(payParams.getGoodsCount());

            // The adapter also receives the full pay_args. The U8 adapter in this program uses the
            // bill number as its order ID.
            adapter.pay(activity, orderInfo, roleInfo, payArgs);
        }
    }
}
