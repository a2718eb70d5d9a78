/*
 * Singleton facade that forwards game calls such as init, login, pay, logout, exit and role
 * reporting to a channel adapter chosen by AdapterManager and held in the inherited _adapter
 * field. init must run first. It loads the SDK config, creates the adapter, stores the init params
 * and listener in FsLocalSaveHelper and starts the adapter's SDK on the UI thread. It then sends
 * activation and starts Bugly and the third-party components. Most other methods do nothing, or
 * return false or null, while _adapter is null. A login made before the adapter reports init
 * success sets a flag in FsLocalSaveHelper, so onInitSuccess, when called, repeats that login.
 */
package com.oblelio.fusionsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.constant.JyMiYue;
import com.oblelio.fusionsdk.define.FusionExtendListenerType;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.fspyment.PayManagement;
import com.oblelio.fusionsdk.helper.ActivationHelper;
import com.oblelio.fusionsdk.helper.FsLocalSaveHelper;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;
import com.oblelio.fusionsdk.inf.IFusionSDK;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.listener.FsOverseaListener;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.JyUtil;
import com.oblelio.fusionsdk.util.ThirdComponentsUtil;
import com.oblelio.fusionsdk.util.ThirdSdkUtil;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 融合SDK中心类
 */
public class FusionSDK extends FusionActivitySDK implements IFusionSDK {
	
	/**
	 * Created eagerly when the class loads; the private constructor keeps other code from making
	 * more instances.
	 */
	private static FusionSDK instance = new FusionSDK();

	private FusionSDK() {
	}

	public static String getVersion() {
		return "2.0";
	}

	public static FusionSDK getInstance() {
		if (instance == null) {
			instance = new FusionSDK();
		}
		return instance;
	}
	
	/**
	 * Posts the Toast through runOnUiThread, so callers on any thread can use it.
	 */
	private static void showErrorTip(final Activity activity, final String tip) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Stops with a toast and onInitFailed if the config can't be loaded or no adapter is created,
	 * and reports exceptions thrown later in setup the same way using the exception message.
	 * _adapter.initSDK is posted via runOnUiThread, so it may finish after init returns;
	 * isSdkInitSucc tells when the channel SDK is ready.
	 */
	@Override
	public void init(final Activity activity, final FsInitParams fsInitParams, final FsListener fsListener) {
		JyLog.i("FusionSDK init");
		if (!checkLoadFusionConfig(activity, fsListener)) {
			return;
		}
		_adapter = AdapterManager.initAdapter(activity);

		if (_adapter == null) {
			JyLog.e("初始化SDK适配器失败");
			showErrorTip(activity, "初始化SDK适配器失败");
			doFsListenerFailed(fsListener, "初始化SDK适配器失败");
		} else {
			try {
				// Clears any login-retry flag left by an earlier init before the new params and
				// listener are stored for login and onInitSuccess to read.
				FsLocalSaveHelper.getInstance().setIsInitSuccByLogin(false);
				FsLocalSaveHelper.getInstance().setFsInitParams(fsInitParams);
				FsLocalSaveHelper.getInstance().setFsListener(fsListener);
				_adapter.setAppActivity(activity);
				// Only SCREEN_ORIENTATION_LANDSCAPE counts here, so sensor or reverse landscape
				// give false; setIsLandScape can change the flag later.
				_adapter.setIsLandScape(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						_adapter.initSDK(activity);
					}
				});
				String sdk_url = FusionConfigHelper.getInstance().getSdkParam("fs_sdk_url");
				// A configured fs_sdk_url replaces JyMiYue.FS_SDK_URL before the activation is sent.
				setFsSdkUrl(sdk_url);
				// init统计
				ActivationHelper.getInstance(activity).sendActivation();
		
				// Reads bugly_id and channel_tag from the init params, so a null params object
				// throws here and is reported through the catch below.
				initComponents(activity, fsInitParams);
				//check debug模式
				checkIsDebugMode(activity);
			} catch (Exception e) {
				JyLog.e("fusioninitSDK exception=" + e.getMessage(), e);
				showErrorTip(activity, "初始化融合SDK失败");
				doFsListenerFailed(fsListener, e.getMessage());
			}
		}
	}
	
	/**
	 * Only a non-empty value changes the global JyMiYue.FS_SDK_URL, with a slash appended when
	 * missing, e.g. "api" becomes "api/"; null or empty keeps the current URL.
	 */
	private void setFsSdkUrl(String fs_sdk_url) {
		if (fs_sdk_url != null && fs_sdk_url.length() > 0) {
			if (!fs_sdk_url.endsWith("/")) {
				fs_sdk_url = fs_sdk_url + "/";
			}
			JyMiYue.FS_SDK_URL = fs_sdk_url;
		}
	}
	
	/**
	 * Every init failure is reported as onInitFailed(1, -1, message); a null listener just skips
	 * the callback.
	 */
	private void doFsListenerFailed(FsListener fsListener, String failure) {
		if (fsListener != null) {
			fsListener.onInitFailed(1, -1, failure);		
		}		
	}
	
	/**
	 * The failure tip points to a config file under assets; on false the caller returns before any
	 * adapter is created.
	 */
	private boolean checkLoadFusionConfig(Activity activity, FsListener fsListener) {
		boolean isOk = FusionConfigHelper.getInstance().setSdkConfig(activity);
		if (!isOk) {
			showErrorTip(activity, "找不到SDK配置,请检查assets文件下是否有配置文件!");
			doFsListenerFailed(fsListener, "找不到SDK配置,请检查assets文件下是否有配置文件!");
		}
		return isOk;
	}
	
	/**
	 * The dialog can't be dismissed by back or outside touch, only by its button; the builder is
	 * set up on the calling thread.
	 */
	private void checkIsDebugMode(Activity activity) {
		if (_adapter.isDebugMode()) {
			final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setTitle("提示");
			alertDialog.setMessage("现在是debug模式,请勿上线！否则后果自负!");
			alertDialog.setCancelable(false);
			alertDialog.setPositiveButton("知道了！",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			// The dialog is created and shown on the UI thread, so init can run on any thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog alertDlg = alertDialog.create();
					alertDlg.show();
				}
			});
		}
	}
	
	/**
	 * Starts crash reporting first, then third-party stats and components, both keyed by the init
	 * params' channel tag.
	 */
	private void initComponents(Activity activity, FsInitParams fsInitParams) {
		//设置bugly
		setBugly(activity, fsInitParams.bugly_id);
		//初始化第3方统计
		ThirdSdkUtil.getInstance().init(activity, fsInitParams.channel_tag);
		//初始化第三方组件
		ThirdComponentsUtil.getInstance().init(activity, fsInitParams.channel_tag);
	}
	
	/**
	 * Crash reporting starts only when the config param is_bugly equals "1" and the adapter allows
	 * Bugly. A non-empty bugly id from the init params replaces the placeholder. The channel joins
	 * app name, sdk_name and fs_app_id with underscores, e.g. "Demo", "ch" and "42" give
	 * "Demo_ch_42".
	 */
	private void setBugly(Activity activity, String fs_bugly_id) {
		String is_bugly = FusionConfigHelper.getInstance().getSdkParam("is_bugly");
		if (is_bugly != null && "1".equals(is_bugly)) {
			if (_adapter.isUseBugly()) {
				// 初始化bugly
				CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(activity);
				String fs_app_id = FusionConfigHelper.getInstance().getSdkParam("fs_app_id");
				String sdk_name = FusionConfigHelper.getInstance().getSdkParam("sdk_name");
				String bugly_id = "YOUR_BUGLY_APP_ID";
				if (fs_bugly_id != null && fs_bugly_id.length() > 0) {
					bugly_id = fs_bugly_id;
				}
				// 设置渠道
				String channel = JyUtil.getAppName(activity, activity.getPackageName()) + "_" + sdk_name + "_" + fs_app_id;
				strategy.setAppChannel(channel);
				// 设置包名
				strategy.setAppPackageName(activity.getPackageName());
				// 初始化
				CrashReport.initCrashReport(activity.getApplicationContext(), bugly_id, false, strategy);
				JyLog.i("setBugly id = " + bugly_id);	
			}
		}		
	}
	
	/**
	 * If the adapter's SDK is ready, the platform is saved and, on the UI thread, switchLogin runs
	 * when FsLocalSaveHelper is in logout state, otherwise a normal login. If init is still
	 * pending, a tip may be shown and the retry flag is set for onInitSuccess. Exceptions are
	 * logged and optionally toasted, never rethrown.
	 */
	@Override
	public void login(final Activity activity, final String func_sort) {
		JyLog.i("FusionSDK login");
		try {
			if (_adapter != null) {
				_adapter.setAppActivity(activity);
				
				if (_adapter.isSdkInitSucc()) {
					//设置最新的登录平台
					FsLocalSaveHelper.getInstance().setLoginPlatform(func_sort);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (FsLocalSaveHelper.getInstance().isLogoutState()) {
								_adapter.switchLogin(activity, func_sort);
							} else {
								_adapter.login(activity, func_sort);
							}
						}
					});
				} else {
					JyLog.e("未完成初始化,不能登录.login failed, please init");
					if (FsLocalSaveHelper.getInstance().isShowErrTip()) {
						showErrorTip(activity, "正在初始化,请稍后...");
					}
					
					FsInitParams fsInitParams = FsLocalSaveHelper.getInstance().getFsInitParams();
					FsListener fsListener = FsLocalSaveHelper.getInstance().getFsListener();
					// Both values are stored by init only after an adapter exists, so the retry
					// flag is raised only when init got that far.
					if (fsInitParams != null && fsListener != null) {
						FsLocalSaveHelper.getInstance().setIsInitSuccByLogin(true);
					}
				}	
						
			}
		} catch (Exception e) {
			JyLog.e("fusionlogin exception=" + e.getMessage(), e);
			if (FsLocalSaveHelper.getInstance().isShowErrTip()) {
				showErrorTip(activity, "登录融合SDK失败，" + e.getMessage());
			}
		}		
	}

	/**
	 * Posted to the UI thread, and dropped when init has not created an adapter.
	 */
	@Override
	public void logout(final Activity activity) {
		JyLog.i("FusionSDK logout");
		if (_adapter != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_adapter.logout(activity);
				}
			});
						
		}		
	}

	
	/**
	 * A numeric is_sandbox adapter param overrides the pay params' sandbox flag, e.g. "1" sets 1,
	 * while a non-number is only logged. The game name is filled in, the pay params are stored and
	 * PayManagement is created on the calling thread before the pay and the third-party
	 * notification run on the UI thread.
	 */
	@Override
	public void pay(final Activity activity, final FsPayParams fsPayParams, final GameRoleInfo gameRoleInfo) {
		JyLog.i("FusionSDK pay");
		
		try {
			if (_adapter != null) {
				
				String is_sandbox = _adapter.getSdkParam("is_sandbox");				
				if (is_sandbox != null && is_sandbox.length() > 0) {
					try {
						int isSandbox = Integer.parseInt(is_sandbox);
						fsPayParams.setIsSandbox(isSandbox);
					} catch (NumberFormatException e) {
						JyLog.w(e.getMessage(), e);
					}
				}
				
				fixGameName(activity, gameRoleInfo);
				FsLocalSaveHelper.getInstance().setFsPayParams(fsPayParams);
				PayManagement.createManagement(activity);
				final String sdkName = FusionConfigHelper.getInstance().getSdkName();
				
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						PayManagement.fusionSdkPay(activity, sdkName, fsPayParams, gameRoleInfo);
						//通知第三方组件支付信息
						ThirdComponentsUtil.getInstance().pay(activity, fsPayParams);
					}
				});
						
			}
		} catch (Exception e) {
			JyLog.e("fusionpay exception=" + e.getMessage(), e);
			if (FsLocalSaveHelper.getInstance().isShowErrTip()) {
				showErrorTip(activity, "充值融合SDK失败，" + e.getMessage());
			}
		}			
		
	}
	
	/**
	 * Changes the passed role info in place, filling a null or empty game name with the app's
	 * name.
	 */
	private void fixGameName(Activity activity, GameRoleInfo info) {
		String gameName = info.getGameName();
		if (gameName == null || gameName.length() == 0) {
			info.setGameName(JyUtil.getAppName(activity, activity.getPackageName()));
		}		
	}

	
	@Override
	public void exit(final Activity activity) {

		if (_adapter != null) {

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_adapter.exit(activity);
				}
			});
								
		}				
			
	}

	/**
	 * Ignored before init creates an adapter; init itself sets the flag from the activity's
	 * requested orientation.
	 */
	@Override
	public void setIsLandScape(boolean isLandScape) {
		 
		if (_adapter != null) {
			_adapter.setIsLandScape(isLandScape);
		}
	}

	/**
	 * Stored whether or not init has run, unlike the adapter-backed setters.
	 */
	public void setFsOverseaListener(FsOverseaListener fsOverseaListener) {
		 
		FsLocalSaveHelper.getInstance().setFsOverseaListener(fsOverseaListener);
	}

	@Override
	public boolean isShowExitDialog() {
		boolean isExitDialog = false;
		if (_adapter != null) {
			isExitDialog = _adapter.isShowExitDialog();
		}
		return isExitDialog;
	}

	@Override
	public boolean isSupportMethod(String method) {
		if (_adapter != null) {
			return _adapter.isSupportMethod(method);
		}
		return false;
	}

	@Override
	public String getSdkName() {
		if (_adapter != null) {
			return _adapter.getSdkName();
		}
		return null;
	}

	/**
	 * Runs on the calling thread, unlike the UI-posted calls, and returns null before init.
	 */
	@Override
	public String callFunction(Activity activity, int extendType, String params) {
		if (_adapter != null) {
			return _adapter.callFunction(activity, extendType, params);
		}
		return null;
	}
	
	/**
	 * Looks up extras under the description FusionExtendListenerType gives for code 2.
	 */
	public String getFsExtInfo() {
		return getExtrasConfig(FusionExtendListenerType.getDesc(2));
	}
	
	@Override
	public String getExtrasConfig(String type) {
		if (_adapter != null) {
			return _adapter.getExtrasConfig(type);
		}
		return null;
	}
	

	/**
	 * Game-name filling and all reporting run on the UI thread. dataType 1 also sends a
	 * create-role stat and 3 a login-role stat. Other types reach only the adapter and third-party
	 * components. The try covers only the posting, not exceptions thrown inside the runnable.
	 */
	@Override
	public void submitGameRoleInfo(final Activity activity, final GameRoleInfo gameRoleInfo) {
		JyLog.i("FusionSDK submitGameRoleInfo, dataType = " + gameRoleInfo.getDataType());
		try {
			if (_adapter != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						fixGameName(activity, gameRoleInfo);
						_adapter.submitGameRoleInfo(activity, gameRoleInfo);
						if (gameRoleInfo.getDataType() == 1) {
							ThirdSdkUtil.getInstance().statCreateRole(activity, gameRoleInfo);
						} else if (gameRoleInfo.getDataType() == 3) {
							ThirdSdkUtil.getInstance().statLoginRole(activity, gameRoleInfo);
						}
						//根据不同渠道自动上报相关信息
						ThirdComponentsUtil.getInstance().submitGameRoleInfo(activity, gameRoleInfo);
					}
				});				
			}
		} catch (Exception e) {
			JyLog.e("fusionpay exception=" + e.getMessage(), e);
		}				
	}

	@Override
	public void showFloatView(final Activity activity, final boolean isShowFloatView) {
		if (_adapter != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_adapter.showFloatView(activity, isShowFloatView);
				}
			});				
									
		}		
		
	}

	@Override
	public boolean isShowUserCenter() {
		boolean isExist = false;
		if (_adapter != null) {
			isExist = _adapter.isShowUserCenter(); 
		}
		return isExist;
	}
	
	@Override
	public void showUserCenter(final Activity activity, final boolean isShowUserCenter) {
		if (_adapter != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_adapter.showUserCenter(activity, isShowUserCenter);
				}
			});
									
		}			
		
	}

	/**
	 * False until init has created an adapter and that adapter reports success.
	 */
	public boolean isSdkInitSucc() {
		boolean isInitSucc = false;
		if(_adapter != null){
			isInitSucc = _adapter.isSdkInitSucc();
		}
		JyLog.i("isSdkInitSucc = " + isInitSucc);
		return isInitSucc;
	}
	
	/**
	 * Acts only when login raised the retry flag during pending init. A background thread waits
	 * 500 ms, then on the UI thread shows a tip and calls login with the saved platform. If that
	 * thread is interrupted, the retry is skipped and only a stack trace is printed.
	 */
	public void onInitSuccess(final Activity activity) {
		if (FsLocalSaveHelper.getInstance().isInitSuccByLogin()) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						Thread.sleep(500);
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								showErrorTip(activity, "初始化完成,正在登录...");
								login(activity, FsLocalSaveHelper.getInstance().getLoginPlatform());
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
			
		}
		
	}

	/**
	 * Delegates straight to ThirdComponentsUtil, with no adapter check.
	 */
	public void addLocalNotification(Activity activity, String title, String content, String dateTime) {
		ThirdComponentsUtil.getInstance().addLocalNotification(activity, title, content, dateTime);
	}
	
	/**
	 * 只用作特定的接口,不要调用
	 */
	@Deprecated
	@Override
	public boolean checkNeedLoginView() {
		boolean isAdapterLoginDialog = false;
		if (_adapter != null) {
			isAdapterLoginDialog = _adapter.isAdapterLoginDialog();
		}
		return isAdapterLoginDialog;
	}

	/**
	 * Null before init; otherwise whatever the adapter returns.
	 */
	@Override
	public SDKUserInfo queryUserInfo() {
		SDKUserInfo sdkUserInfo = null;
		if (_adapter != null) {
			sdkUserInfo = _adapter.queryUserInfo();
		}
		return sdkUserInfo;
	}

}
