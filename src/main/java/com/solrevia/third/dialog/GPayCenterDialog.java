/*
 * Builds a payment-method chooser dialog entirely in code and routes the user's choice to a
 * payment path or back to the caller. The constructor sets up a dimmed, centred window and then
 * calls initView, which lays out the order subject, its price, one selectable row per method
 * enabled in GPayInterface, a pay button and an optional hotline. The pay button passes the
 * checked radio id to onPay. That method either starts the AliPay or WXPay flow through
 * ChargeUtils, or reports status 1002 (failure) or 1003 (the SMS choice) to the GPayListener. The
 * back key and the close button both open GPayCancelDialog, and only its 1001 answer closes this
 * dialog and forwards 1001 to the listener.
 */
package com.solrevia.third.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solrevia.third.bean.Order;
import com.solrevia.third.charge.ChargeUtils;
import com.solrevia.third.charge.GPayInterface;
import com.solrevia.third.charge.GPayListener;
import com.solrevia.third.utils.DensityUtil;
import com.solrevia.third.utils.NetWorkUtils;
import com.solrevia.third.utils.NinePatchUtils;
import com.solrevia.third.utils.PT;
import com.solrevia.third.utils.SelectorUtils;

/**
 * 支付方式选择界面
 *
 */
public class GPayCenterDialog extends BaseDialog {
	/**
	 * Kept as the Activity itself rather than the dialog's context, because the network check, the
	 * toast and ChargeUtils all receive it.
	 */
	private Activity mContext;
	/**
	 * The order is shown in the layout, and onPay writes its payMethod before it is handed on to
	 * ChargeUtils or serialised for the SMS result.
	 */
	private Order mOrder;
	/**
	 * Holds a reference only while the progress dialog is showing; dismissProgressDialog clears
	 * it.
	 */
	private GPayProgressDialog mProgressDialog;
	/**
	 * Receives every result this dialog reports, and is also passed to ChargeUtils to receive the
	 * payment outcome. Each use checks it for null first, so a null listener just drops the
	 * results.
	 */
	private GPayListener mGPayDialogListener;
	private boolean isTimeoutCallback = false;
	/**
	 * Reset to false by each onPay call, and set to true by onWindowFocusChanged once focus
	 * returns after the window lost it.
	 */
	private boolean isCallback = false; 
	/**
	 * True from the moment the window loses focus until the next focus change.
	 */
	private boolean isPaying = false;
	/**
	 * Bound to the main looper, so any work posted through it runs on the UI thread.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());

	public GPayCenterDialog(Activity context, Order order, GPayListener dialogListener) {
		// The translucent no-title theme lets the rounded content box float over the caller's
		// screen without a title bar.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mContext = context;
		this.mGPayDialogListener = dialogListener;
		this.mOrder = order;
		// 设置window属性
		LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		// With FLAG_DIM_BEHIND added below, a dim amount of 0.5 darkens whatever lies behind the
		// window by half. The content itself stays fully opaque because alpha is 1.
		lp.dimAmount = 0.5f; // 黑暗度
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		getWindow().addFlags(LayoutParams.FLAG_DIM_BEHIND);
		// Touching outside does not dismiss the dialog, so leaving it always goes through the back
		// key or the close button, and from there through the cancel confirmation.
		setCanceledOnTouchOutside(false);
		// Builds the views after the window attributes are set. initView reads mOrder, so the
		// field assignments above must come first.
		initView();
	}
	
	/**
	 * 进度加载
	 * */
	private void showProgressDialog(){
		// Guards against stacking a second spinner when a pay path is entered while one is already
		// showing.
		if(mProgressDialog != null && mProgressDialog.isShowing()){
			return;
		}
		mProgressDialog = new GPayProgressDialog(getContext());
		mProgressDialog.show();
	}
	
	/**
	 * Public so the code that receives the payment result can close the spinner; onPay leaves the
	 * spinner showing on the AliPay and WXPay paths after this dialog is dismissed. The reference
	 * is nulled only when the spinner was showing.
	 */
	public void dismissProgressDialog(){
		if(mProgressDialog != null && mProgressDialog.isShowing()){
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	
	/**
	 * 返回键监听
	 * */
	@Override
	public void onBackPressed() {
		// Back is not a plain cancel here: it asks for confirmation first and does not call super,
		// so the dialog stays open until the user confirms.
		showCancelDialog();
	}
	
	private void showCancelDialog(){
		// A new cancel dialog is created on each request. Only status 1001 from it is acted on;
		// any other status leaves this dialog open.
		GPayCancelDialog cancelDialog = new GPayCancelDialog(getContext(), new GPayListener() {
			
			@Override
			public void onDialogReuslt(int payStatus, String result) {
				// 1001: 取消订单
				if(payStatus == 1001){
					// The spinner is closed before this dialog, and then the listener gets 1001
					// with an empty result.
					dismissProgressDialog();
					dismiss();
					if(mGPayDialogListener != null){
						mGPayDialogListener.onDialogReuslt(1001, "");
					}
				}
			}
		});
		cancelDialog.show();
	}

	/**
	 * 支付操作
	 * @param payId
	 */
	public void onPay(int payId) {
		// 判断是否有网络可用
		if (!NetWorkUtils.isNetworkAvailable(mContext)) {
			// With no network the dialog stays open and the selection is kept, so the user can
			// retry once connected.
			Toast.makeText(mContext, PT.gv(0), Toast.LENGTH_LONG).show();
			return;
		}
		try{
			// Clears the focus-return flag so that onWindowFocusChanged can record afresh whether
			// the window left and regained focus during this payment attempt.
			isCallback = false;
			switch (payId) {
			case Constants.ALIPAY_RADIO_ID:
				// 支付宝
				showProgressDialog();
				// payMethod is set before the ChargeUtils call so the pay path sees which method
				// was chosen.
				mOrder.payMethod = Constants.PAY_ALIPAY;
				// 执行支付
				ChargeUtils.AliPay(mContext, mOrder, mGPayDialogListener);
				// This chooser closes right after the payment flow is started, while the spinner
				// stays up until dismissProgressDialog is called.
				dismiss();
				break;
			case Constants.WXPAY_RADIO_ID:
				// 微信
				showProgressDialog();
				mOrder.payMethod = Constants.PAY_WX;
				// 执行支付
				ChargeUtils.WXPay(mContext, mOrder, mGPayDialogListener);
				dismiss();
				break;
			// No payment is started for SMS. The listener gets 1003 with the order as JSON and
			// handles it itself.
			case Constants.SMSPAY_RADIO_ID:
				// 短信支付，交由回调处理
				dismissProgressDialog();
				dismiss();
				if (mGPayDialogListener != null) {
					mGPayDialogListener.onDialogReuslt(1003, mOrder.toJson());
				}
				break;
			default:
				break;
			}
		}catch(Exception e){
			dismissProgressDialog();
			dismiss();
			if (mGPayDialogListener != null) {
				mGPayDialogListener.onDialogReuslt(1002, e.getMessage());
			}
		}
	}

	/**
	 * Builds the whole view tree in code. The root holds a centred box, and the box holds a
	 * vertical column: title bar, divider, radio group with the price row and the method rows, the
	 * pay button and an optional hotline row. Any exception is only logged, so the dialog may show
	 * a partly built layout.
	 */
	public void initView() {
		try{
			// 根布局
			RelativeLayout relativeLayout = new RelativeLayout(getContext());
			relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			setContentView(relativeLayout);

			RelativeLayout contentBg = new RelativeLayout(getContext());
			int padding = DensityUtil.DipToPixels(getContext(), 10f);
			// 取屏幕宽高中较小的一边
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			float width = dm.widthPixels;
			float height = dm.heightPixels;
			// Takes the shorter screen side, so the box fits in both orientations. For example, a
			// 1080x1920 screen gives 1080, and with 30 px of padding the box is 1050 px wide.
			float showView = (width > height) ? height : width;

			// 中心布局
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					(int) showView - padding,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentBg.setLayoutParams(layoutParams);
			LinearLayout contentLayout = new LinearLayout(getContext());
			// The nine-patch background is loaded from assets, while the close and radio images
			// below use decodeDrawable.
			contentLayout
					.setBackgroundDrawable(NinePatchUtils.decodeDrawableFromAsset(getContext(),
							Constants.gpay_boxbg));
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams contentlayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			contentlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentLayout.setLayoutParams(contentlayoutParams);
			contentBg.addView(contentLayout);
			relativeLayout.addView(contentBg);

			RelativeLayout titleLayout = new RelativeLayout(getContext());
			titleLayout.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil
							.DipToPixels(getContext(), 45f)));
			contentLayout.addView(titleLayout);

			// The close button uses a pressed/normal selector and, like the back key, asks for
			// cancel confirmation instead of closing at once.
			Button closeBtn = new Button(getContext());
			RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(
					DensityUtil.DipToPixels(getContext(), 25f),
					DensityUtil.DipToPixels(getContext(), 25f));
			closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			closeLayoutParams.rightMargin = DensityUtil.DipToPixels(getContext(), 10f);
			closeBtn.setBackgroundDrawable(SelectorUtils
					.getButtonDrawable(NinePatchUtils.decodeDrawable(
									getContext(), Constants.gpay_close),
							NinePatchUtils.decodeDrawable(getContext(),
									Constants.gpay_closepress)));
			closeBtn.setLayoutParams(closeLayoutParams);
			titleLayout.addView(closeBtn);
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showCancelDialog();
				}
			});

			TextView titleText = new TextView(getContext());
			RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			titleText.setLayoutParams(titleLayoutParams);
			titleText.setGravity(Gravity.CENTER);
			titleText.setText("支付中心");
			titleText.setTextSize(18f);
			titleText.setTextColor(Color.parseColor("#ff333333"));
			titleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			titleLayout.addView(titleText);

			// Right-aligned in the title bar like the close button, but nothing is added to it
			// here.
			LinearLayout oprLayout = new LinearLayout(getContext());
			RelativeLayout.LayoutParams oprLayoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			oprLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			oprLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			oprLayoutParams.rightMargin = DensityUtil.DipToPixels(getContext(), 10f);
			oprLayout.setOrientation(LinearLayout.HORIZONTAL);
			oprLayout.setLayoutParams(oprLayoutParams);
			titleLayout.addView(oprLayout);

			TextView line = new TextView(getContext());
			line.setLayoutParams(new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil
							.DipToPixels(getContext(), 1f)));
			line.setBackgroundColor(Color.parseColor("#ffededed"));
			contentLayout.addView(line);

			// Declared final so that the pay button's click handler can read the checked id from
			// it.
			final ComplexRadioGroup radioGroup = new ComplexRadioGroup(getContext());
			LinearLayout.LayoutParams radioGroupParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			radioGroup.setOrientation(LinearLayout.VERTICAL);
			radioGroupParams.setMargins(DensityUtil.DipToPixels(getContext(), 20f),
					DensityUtil.DipToPixels(getContext(), 5f), DensityUtil.DipToPixels(getContext(),
							20f), 0);
			radioGroup.setLayoutParams(radioGroupParams);
			contentLayout.addView(radioGroup);

			final LinearLayout subjectLayout = new LinearLayout(getContext());
			LinearLayout.LayoutParams subjectLayoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			subjectLayout.setOrientation(LinearLayout.HORIZONTAL);
			subjectLayout.setGravity(Gravity.CENTER_VERTICAL);
			subjectLayout.setLayoutParams(subjectLayoutParams);
			// The subject-and-price row is the first child of the radio group, above the method
			// rows.
			radioGroup.addView(subjectLayout);

			TextView subject = new TextView(getContext());
			subject.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			subject.setGravity(Gravity.LEFT);
			subject.setText(mOrder.getSubject());
			subject.setTextSize(18f);
			subject.setTextColor(Color.parseColor("#ff333333"));
			subjectLayout.addView(subject);

			TextView total_Fee = new TextView(getContext());
			total_Fee.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// The price fills the rest of the row and is right-aligned, so it sits at the far
			// right of the subject.
			total_Fee.setGravity(Gravity.RIGHT);
			// 金额以分为单位
			total_Fee.setText(String.format("￥%.2f", (double) mOrder
					.getTotalFee() / 100));
			total_Fee.setTextSize(26f);
			total_Fee.setTextColor(Color.parseColor("#FFA500"));
			subjectLayout.addView(total_Fee);
			
			//微信支付方式
			if(GPayInterface.isShowWXpay){
				//分割线
				TextView line2 = new TextView(getContext());
				ComplexRadioGroup.LayoutParams line2Params = new ComplexRadioGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						DensityUtil.DipToPixels(getContext(), 1f));
				line2.setLayoutParams(line2Params);
				// The margin is set on the params object after it is attached to the view; the
				// same object is used at layout time, so it still takes effect.
				line2Params.topMargin = DensityUtil.DipToPixels(getContext(), 5f);
				line2.setBackgroundColor(Color.parseColor("#ffededed"));
				radioGroup.addView(line2);
	
				// 微信支付
				final RelativeLayout wxlayout = new RelativeLayout(getContext());
				ComplexRadioGroup.LayoutParams wxlayoutParams = new ComplexRadioGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				wxlayout.setPadding(0, 0, 0, DensityUtil.DipToPixels(getContext(), 5f));
	
				// A white background with a light-grey pressed state gives the whole row tap
				// feedback.
				wxlayout.setBackgroundDrawable(SelectorUtils.getButtonDrawable(
						new ColorDrawable(0xFFFFFFFF),
						new ColorDrawable(Color.parseColor("#ffF5F5F5"))));
				wxlayout.setLayoutParams(wxlayoutParams);
				// 微信小图标
				LinearLayout wxOps = new LinearLayout(getContext());
				RelativeLayout.LayoutParams picWXOpsParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				picWXOpsParams.topMargin = DensityUtil.DipToPixels(getContext(), 5f);
				wxOps.setGravity(Gravity.CENTER_VERTICAL);
				wxOps.setLayoutParams(picWXOpsParams);
				wxlayout.addView(wxOps);
	
				ImageView wxPic = new ImageView(getContext());
				wxPic.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil
						.DipToPixels(getContext(), 35f), DensityUtil.DipToPixels(
						getContext(), 35f)));
				wxPic.setImageDrawable(NinePatchUtils.decodeDrawable(getContext(),
						Constants.wx_icon));
				wxOps.addView(wxPic);
	
				TextView wxText = new TextView(getContext());
				wxText.setLayoutParams(new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				wxText.setGravity(Gravity.CENTER_VERTICAL);
				wxText.setText(PT.gv(21));
				wxText.setTextSize(16f);
				wxText.setTextColor(Color.BLACK);
				wxText.setPadding(DensityUtil.DipToPixels(getContext(), 10f), 0, 0, 0);
				wxOps.addView(wxText);
	
				final RadioButton wxRadio = new RadioButton(getContext());
				// The radio id must be the constant that onPay switches on; otherwise pressing pay
				// does nothing for this method.
				wxRadio.setId(Constants.WXPAY_RADIO_ID);
				RelativeLayout.LayoutParams picRadioParams = new RelativeLayout.LayoutParams(
						DensityUtil.DipToPixels(getContext(), 25f),
						DensityUtil.DipToPixels(getContext(), 25f));
				picRadioParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				picRadioParams.addRule(RelativeLayout.CENTER_VERTICAL);
				// The platform radio circle is hidden, and the selector background below draws the
				// selected and unselected images instead.
				wxRadio.setButtonDrawable(android.R.color.transparent);
				wxRadio.setBackgroundDrawable(
								SelectorUtils.getRadioButtonDrawable(
										NinePatchUtils.decodeDrawable(getContext(), Constants.radio_unselect), 
										NinePatchUtils.decodeDrawable(getContext(), Constants.radio_select)));
				picRadioParams.setMargins(0, 0, DensityUtil.DipToPixels(getContext(), 10f), 0);
				wxRadio.setLayoutParams(picRadioParams);
				wxlayout.addView(wxRadio);
				radioGroup.addView(wxlayout);
				
				// When shown, WXPay is always the default choice.
				wxRadio.setChecked(true);
				// Tapping anywhere in the row checks its radio, not just the small radio image.
				wxlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						wxRadio.setChecked(true);
					}
				});
			}
			
			if(GPayInterface.isShowAlipay){
				// 分割线
				TextView line3 = new TextView(getContext());
				line3.setLayoutParams(new ComplexRadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
						DensityUtil.DipToPixels(getContext(), 1f)));
				line3.setBackgroundColor(Color.parseColor("#ffededed"));
				radioGroup.addView(line3);
	
				// 支付宝支付
				final RelativeLayout alayout = new RelativeLayout(getContext());
				ComplexRadioGroup.LayoutParams alayoutParams = new ComplexRadioGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				alayout.setPadding(0, 0, 0, DensityUtil.DipToPixels(getContext(), 5f));
				alayout.setBackgroundDrawable(SelectorUtils.getButtonDrawable(
						new ColorDrawable(0xFFFFFFFF),
						new ColorDrawable(Color.parseColor("#ffF5F5F5"))));
				alayout.setLayoutParams(alayoutParams);
				// 支付宝小图标
				LinearLayout zfbOps = new LinearLayout(getContext());
				RelativeLayout.LayoutParams picZFBOpsParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				picZFBOpsParams.topMargin = DensityUtil.DipToPixels(getContext(), 5f);
				zfbOps.setGravity(Gravity.CENTER_VERTICAL);
				zfbOps.setLayoutParams(picZFBOpsParams);
				alayout.addView(zfbOps);
	
				ImageView zfbPic = new ImageView(getContext());
				zfbPic.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil
						.DipToPixels(getContext(), 35f), DensityUtil.DipToPixels(
						getContext(), 35f)));
				zfbPic.setImageDrawable(NinePatchUtils.decodeDrawable(getContext(),
						Constants.alipay_icon));
				zfbOps.addView(zfbPic);
	
				TextView zfbText = new TextView(getContext());
				zfbText.setLayoutParams(new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				zfbText.setGravity(Gravity.CENTER_VERTICAL);
				zfbText.setText(PT.gv(22));
				zfbText.setTextSize(16f);
				zfbText.setTextColor(Color.BLACK);
				zfbText.setPadding(DensityUtil.DipToPixels(getContext(), 10f), 0, 0, 0);
				zfbOps.addView(zfbText);
	
				final RadioButton zfbRadio = new RadioButton(getContext());
				zfbRadio.setId(Constants.ALIPAY_RADIO_ID);
				RelativeLayout.LayoutParams zfbRadioParams = new RelativeLayout.LayoutParams(
						DensityUtil.DipToPixels(getContext(), 25f),
						DensityUtil.DipToPixels(getContext(), 25f));
				zfbRadioParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				zfbRadioParams.addRule(RelativeLayout.CENTER_VERTICAL);
				zfbRadio.setButtonDrawable(android.R.color.transparent);
				zfbRadio.setBackgroundDrawable(
								SelectorUtils.getRadioButtonDrawable(
										NinePatchUtils.decodeDrawable(getContext(), Constants.radio_unselect), 
										NinePatchUtils.decodeDrawable(getContext(), Constants.radio_select)));
				zfbRadioParams.setMargins(0, 0, DensityUtil.DipToPixels(getContext(), 10f), 0);
				zfbRadio.setLayoutParams(zfbRadioParams);
				alayout.addView(zfbRadio);
				radioGroup.addView(alayout);
				
				alayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						zfbRadio.setChecked(true);
					}
				});
	
				// AliPay becomes the default only when no WXPay row exists. For example, with
				// isShowWXpay false and isShowAlipay true, the AliPay radio starts checked.
				if (!GPayInterface.isShowWXpay) {
					zfbRadio.setChecked(true);
				}
			}
			
			if(GPayInterface.isShowSmspay){
				// 分割线
				TextView line2 = new TextView(getContext());
				line2.setLayoutParams(new ComplexRadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
						DensityUtil.DipToPixels(getContext(), 1f)));
				line2.setBackgroundColor(Color.parseColor("#ffededed"));
				radioGroup.addView(line2);
	
				// 短信支付
				final RelativeLayout mmlayout = new RelativeLayout(getContext());
				ComplexRadioGroup.LayoutParams mmlayoutParams = new ComplexRadioGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				mmlayout.setPadding(0, 0, 0, DensityUtil.DipToPixels(getContext(), 5f));
				mmlayout.setBackgroundDrawable(SelectorUtils.getButtonDrawable(
						new ColorDrawable(0xFFFFFFFF),
						new ColorDrawable(Color.parseColor("#ffF5F5F5"))));
				mmlayout.setLayoutParams(mmlayoutParams);
				// 短信支付小图标
				LinearLayout mmOps = new LinearLayout(getContext());
				RelativeLayout.LayoutParams picMMOpsParams = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				picMMOpsParams.topMargin = DensityUtil.DipToPixels(getContext(), 5f);
				mmOps.setGravity(Gravity.CENTER_VERTICAL);
				mmOps.setLayoutParams(picMMOpsParams);
				mmlayout.addView(mmOps);
	
				ImageView mmPic = new ImageView(getContext());
				mmPic.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil
						.DipToPixels(getContext(), 35f), DensityUtil.DipToPixels(
						getContext(), 35f)));
				mmPic.setImageDrawable(NinePatchUtils.decodeDrawable(getContext(),
						Constants.sms_icon));
				mmOps.addView(mmPic);
	
				TextView mmText = new TextView(getContext());
				mmText.setLayoutParams(new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				mmText.setGravity(Gravity.CENTER_VERTICAL);
				mmText.setText(PT.gv(23));
				mmText.setTextSize(16f);
				mmText.setTextColor(Color.BLACK);
				mmText.setPadding(DensityUtil.DipToPixels(getContext(), 10f), 0, 0, 0);
				mmOps.addView(mmText);
	
				final RadioButton mmRadio = new RadioButton(getContext());
				mmRadio.setId(Constants.SMSPAY_RADIO_ID);
				RelativeLayout.LayoutParams mmRadioParams = new RelativeLayout.LayoutParams(
						DensityUtil.DipToPixels(getContext(), 25f),
						DensityUtil.DipToPixels(getContext(), 25f));
				mmRadioParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				mmRadioParams.addRule(RelativeLayout.CENTER_VERTICAL);
				mmRadio.setButtonDrawable(android.R.color.transparent);
				mmRadio.setBackgroundDrawable(
								SelectorUtils.getRadioButtonDrawable(
										NinePatchUtils.decodeDrawable(getContext(), Constants.radio_unselect), 
										NinePatchUtils.decodeDrawable(getContext(), Constants.radio_select)));
				mmRadioParams.setMargins(0, 0, DensityUtil.DipToPixels(getContext(), 10f), 0);
				mmRadio.setLayoutParams(mmRadioParams);
				mmlayout.addView(mmRadio);
				radioGroup.addView(mmlayout);
				
				mmlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mmRadio.setChecked(true);
					}
				});
	
				// SMS is the default only when neither of the other rows is shown. If all three
				// flags are false, no radio is checked and pressing pay reaches onPay's default
				// branch.
				if (!GPayInterface.isShowWXpay && !GPayInterface.isShowAlipay) {
					mmRadio.setChecked(true);
				}
			}

			// Closes the method list with a divider below the last row, whichever rows were shown.
			TextView line4 = new TextView(getContext());
			line4
					.setLayoutParams(new ComplexRadioGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil
									.DipToPixels(getContext(), 1f)));
			line4.setBackgroundColor(Color.parseColor("#ffededed"));
			radioGroup.addView(line4);

			// 支付按钮
			Button payBtn = new Button(getContext());
			LinearLayout.LayoutParams paybuttonParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					DensityUtil.DipToPixels(getContext(), 45f));
			paybuttonParams.setMargins(DensityUtil.DipToPixels(getContext(), 20f),
					DensityUtil.DipToPixels(getContext(), 20f),
					DensityUtil.DipToPixels(getContext(), 20f),
					DensityUtil.DipToPixels(getContext(), 10f));
			payBtn
					.setBackgroundDrawable(SelectorUtils.getButtonDrawable(
							NinePatchUtils.decodeDrawableFromAsset(
											getContext(), Constants.gpay_greenbutton),
							NinePatchUtils.decodeDrawableFromAsset(
											getContext(), Constants.gpay_greenbuttonpress)));
			payBtn.setGravity(Gravity.CENTER);
			payBtn.setText(PT.gv(24));
			payBtn.setTextColor(Color.WHITE);
			payBtn.setTextSize(20f);
			// Fake bold thickens the text by drawing, without needing a bold typeface.
			payBtn.getPaint().setFakeBoldText(true);
			contentLayout.addView(payBtn, paybuttonParams);
			
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The checked id is one of the radio ids in Constants, which onPay switches on.
					// With no radio checked, the default branch does nothing.
					int payId = radioGroup.getCheckedRadioButtonId();
					onPay(payId);
				}
			});
			
			//客服电话显示
			if(!TextUtils.isEmpty(mOrder.getTelephone())){
				final LinearLayout phoneLayout = new LinearLayout(getContext());
				LinearLayout.LayoutParams phoneLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				phoneLayout.setOrientation(LinearLayout.HORIZONTAL);
				phoneLayout.setGravity(Gravity.CENTER);
				phoneLayoutParams.bottomMargin = DensityUtil.DipToPixels(getContext(), 10f);
				phoneLayout.setLayoutParams(phoneLayoutParams);
				contentLayout.addView(phoneLayout);
				
				//客户电话
				TextView consult_tel_txt = new TextView(getContext());
				consult_tel_txt.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				consult_tel_txt.setGravity(Gravity.LEFT);
				consult_tel_txt.setText(PT.gv(25));
				consult_tel_txt.setTextSize(14f);
				consult_tel_txt.setTextColor(Color.GRAY);
				phoneLayout.addView(consult_tel_txt);
				
				//客户电话号码
				TextView phoneText = new TextView(getContext());
				phoneText.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				phoneText.setGravity(Gravity.LEFT);
				// The number is wrapped in an underline tag so it reads as tappable.
				phoneText.setText(Html.fromHtml("<u>"+mOrder.getTelephone()+"</u>"));
				phoneText.setTextSize(14f);
				phoneText.setTextColor(Color.BLUE);
				phoneText.setPadding(0, 0, DensityUtil.DipToPixels(getContext(), 5f), 0);
				phoneLayout.addView(phoneText);
				
				phoneText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// ACTION_DIAL opens the dialer with the number filled in and leaves
						// placing the call to the user.
						Intent intent = new Intent(Intent.ACTION_DIAL,  
		                        Uri.parse("tel:" + mOrder.getTelephone()));
		                getContext().startActivity(intent);
					}
				});
			}
		}catch(Exception e){
			// The failure is only logged, and the constructor goes on normally.
			Log.e("@@", Log.getStackTraceString(e));
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This check runs before isPaying is updated, so it sees the state left by the previous
		// focus change.
		if(isPaying && !isCallback){
			isCallback = true;
		}
		
		if(!hasFocus){
			isPaying = true;
		}else{
			isPaying = false;
		}
		
	}
}
