/*
 * Bridges the fusion layer's adapter interface to the U8 SDK. initSDK must run first: it registers
 * a listener that turns U8 events into the base class's init-failure, login and logout hooks on
 * the UI thread, then starts U8 and reports init success at once. Login, logout, pay, exit and
 * role submission are passed to U8 on its main thread, and their results come back only through
 * that listener. A successful auth also fills channelDict from manifest meta-data, which
 * getExtrasConfig reads later. Lifecycle calls go to the base class first and then to U8.
 */
package com.oblelio.fusionsdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.FsOrderInfo;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.util.JyLog;
import com.u8.sdk.CheckVersionResult;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKguda_u8sdkAdapter extends BaseAdapter {

	@Override
	public void initSDK(final Activity activity) {

		// U8 gets onCreate, then the listener, then init(activity) further down, so the listener
		// is already registered when init runs.
		U8SDK.getInstance().onCreate();
		U8SDK.getInstance().setSDKListener(new IU8SDKListener() {
			@Override
			public void onResult(final int code, final String message) {
				// Result codes are handled on U8's main thread. Codes 1, 5, 8 and 30 are ignored,
				// code 2 reports an init failure with code 2, and any other code is only logged.
				U8SDK.getInstance().runOnMainThread(new Runnable(){
							@Override
							public void run() {

								Log.d("U8SDK", "onResult:" + message);

								switch (code) {
									case 1:
									case 5:
									case 8:
									case 30:
										// 这些结果码无需处理
										break;
									case 2:
										//初始化失败
										afterInitSDKFailed(2, "初始化失败");
										break;
									default:
										Log.d("U8SDK", "message:" + message);
										break;
								}
							}
						}
				);
			}

			@Override
			public void onInitResult(InitResult initResult) {

			}


			@Override
			public void onLoginResult(String s) {

			}


			@Override
			public void onAuthResult(UToken authResult) {
				// Auth is handled on the activity's UI thread. On success the user ID and token
				// become the login account's map under user_id and token. On failure, login is
				// reported failed with code -1.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (authResult.isSuc()) {
							String token = authResult.getToken();
							String userID = authResult.getUserID();
							HashMap<String, String> kv = new HashMap<>();
							kv.put("user_id", userID);
							kv.put("token", token);

							try {
								// Reads the GUDA_CHILD_CHANNEL_ID meta-data entry and stores it
								// under dsb_sdk_channel_id, so channelDict is replaced on every
								// successful auth. If the package lookup throws, only the stack
								// trace is printed and channelDict keeps its previous value.
								ApplicationInfo appInfo = activity.getPackageManager()
										.getApplicationInfo(activity.getPackageName(),
												PackageManager.GET_META_DATA);
								String childChannelId = appInfo.metaData.getString("GUDA_CHILD_CHANNEL_ID");
								channelDict = new HashMap<>();
								channelDict.put("dsb_sdk_channel_id", childChannelId);

							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}


							// Login success is reported whether or not the channel lookup worked.
							afterLoginSDK(new ApiLoginAccount(userID, kv));

						} else {
							JyLog.i("获取Token失败");
							afterLoginSDKFailed(-1, "登录失败 获取Token失败");
						}
					}
				});
			}

			@Override
			public void onCheckVersionResult(CheckVersionResult checkVersionResult) {

			}

			@Override
			public void onSwitchAccount(String s) {

			}

			// The no-argument account switch and onLogout both end in afterLogoutSDK, so a switch
			// is reported as a logout.
			@Override
			public void onSwitchAccount() {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						afterLogoutSDK();
					}
				});

			}

			@Override
			public void onLogout() {
				//登出
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						afterLogoutSDK();
					}
				});

			}

			@Override
			public void onPayResult(PayResult payResult) {
				//支付结果通知
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {


					}
				});

			}

		});

		// afterInitSDK runs as soon as init returns, without waiting for any U8 result. A code 2
		// that arrives later in onResult can still report afterInitSDKFailed.
		U8SDK.getInstance().init(activity);

		afterInitSDK();

	}



	@Override
	public void showFloatView(Activity activity, boolean isShow) {


	}



	/**
	 * Extra channel values filled by onAuthResult; stays null until the first successful auth.
	 */
	private Map<String, String> channelDict = null;



	@Override
	public String getExtrasConfig(String key) {

		String value = null;
		if(channelDict != null){
			JyLog.i("getExtrasConfig key = " + key + ", value = " + channelDict.get(key));
			value = channelDict.get(key);
		}
		return value;

	}




	@Override
	public void login(final Activity activity, final String platformName) {
		// The login result arrives later through onAuthResult, not from this call.
		U8SDK.getInstance().runOnMainThread(new Runnable(){
	        @Override
			public void run() {
		        U8User.getInstance().login();
	        }
        });
	}


	@Override
	public void logout(Activity activity) {
		// Logout uses U8's switchLogin. The outcome comes back through onLogout or
		// onSwitchAccount, and both call afterLogoutSDK.
		U8SDK.getInstance().runOnMainThread(new Runnable(){
			@Override
			public void run() {
				U8User.getInstance().switchLogin();
			}
		});
	}


	@Override
	public void pay(final Activity activity, final FsOrderInfo orderInfo, final GameRoleInfo roleInfo,  final JSONObject jsPayArgs) {

		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {

				// The fusion bill number is used both as U8 order ID and as extension. The price
				// is the order's long amount narrowed to int, and the buy count is fixed at 1.
				// Server, role and VIP values become strings by appending empty text, so a null
				// String becomes "null".
				PayParams payParams = new PayParams();

				payParams.setOrderID(orderInfo.getFsBillNo());
				payParams.setProductId(orderInfo.getGoodsId());
				payParams.setProductName(orderInfo.getGoodsName());
				payParams.setProductDesc(orderInfo.getGoodsDesc());
				payParams.setPrice((int) orderInfo.getPayMoneyLong());
				payParams.setBuyNum(1);
				payParams.setCoinNum(roleInfo.getCoinNum());

				payParams.setServerId(roleInfo.getServerID() +"");
				payParams.setServerName(roleInfo.getServerName() +"");
				payParams.setRoleId(roleInfo.getRoleID() +"");
				payParams.setRoleName(roleInfo.getRoleName()+"");
				payParams.setRoleLevel(roleInfo.getRoleLevel());
				payParams.setVip(roleInfo.getVipLevel()+"");

				payParams.setExtension(orderInfo.getFsBillNo());
				U8Pay.getInstance().pay(payParams);
			}
		});
	}

	@Override
	public void exit(Activity activity) {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				U8User.getInstance().exit();

			}
		});
	}

	@Override
	public void submitGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {
		// Maps the fusion data type to U8's: 1 (create role) becomes 2, 3 (enter server) becomes
		// 1, 2 (level up) becomes 3. Any other type leaves type at 0, so nothing is submitted.
		int type = 0;
		String strType = "";
		// 将融合SDK的角色数据类型映射为U8的数据类型
		switch (roleInfo.getDataType()){
			case 1:
				type = 2;
				strType = "createRole";
				break;
			case 3:
				type = 1;
				strType = "enterServer";
				break;
			case 2:
				type = 3;
				strType = "levelUp";
				break;
			default:
				break;
		}

		if(type > 0) {
			try {
				// The JSON text holds the whole role snapshot, including profession, gender, power
				// and party fields, with friendlist set to empty text. It is attached to the
				// UserExtraData as jsonData. For example, data type 3 gives U8 type 1 and a JSON
				// type of "enterServer".
				JSONObject jsonObject = new JSONObject();

				jsonObject.put("type", strType);
				jsonObject.put("zoneid", "" + roleInfo.getServerID());
				jsonObject.put("zonename", roleInfo.getServerName());
				jsonObject.put("roleid", roleInfo.getRoleID());
				jsonObject.put("rolename", roleInfo.getRoleName());
				jsonObject.put("professionid", roleInfo.getRoleCategoryId());
				jsonObject.put("profession", roleInfo.getRoleCategory());
				jsonObject.put("gender", roleInfo.getRoleGender());
				jsonObject.put("rolelevel", roleInfo.getRoleLevel() + "");
				jsonObject.put("power", roleInfo.getRolePower() + "");
				jsonObject.put("vip", roleInfo.getVipLevel() + "");
				jsonObject.put("balance", roleInfo.getCoinNum());

				jsonObject.put("partyid", roleInfo.getFamilyId());
				jsonObject.put("partyname", roleInfo.getFamilyName());
				jsonObject.put("partyroleid", roleInfo.getFamilyRoleId());
				jsonObject.put("partyrolename", roleInfo.getFamilyRoleName());
				jsonObject.put("friendlist", "");

				UserExtraData extraData = new UserExtraData();
				extraData.setDataType(type);//对应最上面
				extraData.setRoleID(roleInfo.getRoleID());
				extraData.setRoleName(roleInfo.getRoleName());
				extraData.setRoleLevel(roleInfo.getRoleLevel() + "");
				extraData.setServerID(roleInfo.getServerID());
				extraData.setServerName(roleInfo.getServerName());
				extraData.setMoneyNum(roleInfo.getCoinNum());
				extraData.setRoleCreateTime(roleInfo.getCreateRoleTime());
				extraData.setRoleLevelUpTime(roleInfo.getLevelupTime());
				extraData.setVip(roleInfo.getVipLevel() + "");
				extraData.setJsonData(jsonObject.toString());

				U8User.getInstance().submitExtraData(extraData);
			} catch (JSONException e) {
				// On a JSON error only the stack trace is printed, and no extra data reaches U8.
				e.printStackTrace();
			}

		}

	}




	@Override
	public void onDestroy(Activity activity) {
		// Each lifecycle forwarder below calls the base implementation before the matching U8SDK
		// method.
		super.onDestroy(activity);
		U8SDK.getInstance().onDestroy();
	}


	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		U8SDK.getInstance().onResume();
	}


	@Override
	public void onRestart(Activity activity) {
		super.onRestart(activity);
		U8SDK.getInstance().onRestart();
	}


	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		U8SDK.getInstance().onPause();
	}

	@Override
	public void onStart(Activity activity) {
		super.onStart(activity);
		U8SDK.getInstance().onStart();
	}

	@Override
	public void onStop(Activity activity) {
		super.onStop(activity);
		U8SDK.getInstance().onStop();
	}


	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode,
	                             Intent data) {
		super.onActivityResult(activity, requestCode, resultCode, data);
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		U8SDK.getInstance().onNewIntent(intent);
	}

	@Override
	public boolean isShowExitDialog(){
		// The exit dialog is shown only when U8's user plugin reports support for "exit". The
		// support check runs twice: once for the log and once for the result.
		JyLog.i("isShowExitDialog = " + U8User.getInstance().isSupport("exit"));
		return U8User.getInstance().isSupport("exit");
	}

}
