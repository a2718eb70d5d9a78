/*
 * Sends order requests to the fusion server. callPayRequest builds a form map from the pay params,
 * the role and the pay tokens on the calling thread and posts it on a new thread. The parsed reply
 * comes back through the callback on the activity's UI thread. The singleton keeps no per-request
 * state, so several requests may be in flight at once.
 */
package com.oblelio.fusionsdk.net;

import android.app.Activity;

import com.oblelio.fusionsdk.constant.JyMiYue;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.ApiPayRequestCallback;
import com.oblelio.fusionsdk.util.JyLog;
import com.u8.sdk.utils.U8HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Calls to the fusion server.
 */
public class JyApiManager {

	private static final JyApiManager instance = new JyApiManager();

	public static JyApiManager getInstance() {
		return instance;
	}

	/**
	 * Asks the fusion server for an order, off the UI thread. The answer reaches the callback on
	 * the UI thread as a map: "code" and "pay_type" Integer, "enc_type", "fs_bill_no" and "msg"
	 * String, "pay_args" a JSONObject, or a String when enc_type is AES. A network failure
	 * answers code -1 with its message.
	 */
	public void callPayRequest(final Activity activity, String sdkName, FsPayParams payParams, GameRoleInfo roleInfo,
			String payTokens, final ApiPayRequestCallback callback) {
		// Filled before the thread starts, so the worker only reads it.
		final Map<String, String> params = new HashMap<>();
		params.put("sdk_name", sdkName);
		params.put("fs_app_id", FusionConfigHelper.getInstance().getSdkParam("fs_app_id"));
		params.put("goods_id", payParams.getGoodsId());
		params.put("goods_name", payParams.getGoodsName());
		params.put("goods_desc", payParams.getGoodsDesc());
		// Amounts and counts go out as decimal strings, so 600 fen is sent as "600".
		params.put("pay_money", String.valueOf(payParams.getPayMoney()));
		params.put("goods_count", String.valueOf(payParams.getGoodsCount()));
		params.put("cp_ext", payParams.getCpExt());
		params.put("is_sandbox", String.valueOf(payParams.getIsSandbox()));
		params.put("server_id", String.valueOf(roleInfo.getServerID()));
		params.put("role_id", roleInfo.getRoleID());
		params.put("role_name", roleInfo.getRoleName());
		params.put("pay_tokens", payTokens);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Written only on the worker thread and read on the UI thread after runOnUiThread
				// has posted it.
				final Map<String, Object> map = new HashMap<>();
				try {
					JSONObject reply = new JSONObject(U8HttpUtils.httpPost(JyMiYue.FS_SDK_URL + "pay/order", params));
					// getInt throws when code is missing or isn't a number, so such a reply ends
					// as code -1 like a network error; the opt* reads below fall back to "" or 0.
					map.put("code", reply.getInt("code"));
					map.put("msg", reply.optString("msg"));
					map.put("pay_type", reply.optInt("pay_type"));
					map.put("enc_type", reply.optString("enc_type"));
					map.put("fs_bill_no", reply.optString("fs_bill_no"));
					// For example, enc_type "AES" keeps pay_args as its raw string; any other
					// value parses it as an object, and a missing or non-object value gives null.
					map.put("pay_args", "AES".equals(reply.optString("enc_type"))
							? reply.optString("pay_args") : reply.optJSONObject("pay_args"));
				} catch (Exception e) {
					JyLog.e("callPayRequest failed", e);
					// The failure map holds only code and msg, so readers must not expect
					// pay_type, fs_bill_no or pay_args.
					map.put("code", -1);
					map.put("msg", String.valueOf(e.getMessage()));
				}
				// The callback always runs, even after a failure, so the activity must still be
				// usable when the reply arrives.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onPayRequestCallback(map);
					}
				});
			}
		}).start();
	}
}
