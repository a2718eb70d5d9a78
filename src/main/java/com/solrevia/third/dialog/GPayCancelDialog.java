/*
 * Builds, entirely in code, a centered modal confirmation dialog with a title, a message and two
 * buttons. The constructor sets up a dimmed, translucent window and then calls initView, which
 * assembles the view tree from asset images and PT texts. Both buttons close the dialog; only the
 * second also reports code 1001 to the GPayListener given to the constructor, so a caller learns
 * of that choice only through the listener.
 */
package com.solrevia.third.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrevia.third.charge.GPayListener;
import com.solrevia.third.utils.DensityUtil;
import com.solrevia.third.utils.NinePatchUtils;
import com.solrevia.third.utils.PT;
import com.solrevia.third.utils.SelectorUtils;

public class GPayCancelDialog extends BaseDialog{

	/**
	 * May be null; the second button then just closes the dialog without reporting anything.
	 */
	private GPayListener mPayDialogListener;

	

	public GPayCancelDialog(Context context,GPayListener listener){
		// The translucent, title-less theme leaves only the drawn box visible over the dimmed
		// screen.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.mPayDialogListener = listener;
		// The attributes are fetched, changed and written back with setAttributes so the window
		// applies the centering and the 0.5 dim, which FLAG_DIM_BEHIND turns on.
		LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0.5f;
		lp.alpha = 1.0f;
	

		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);  

		// Neither the back key nor a touch outside closes it, so the user must press one of the
		// two buttons.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// Runs last, once the window is configured.
		initView();
	
	}


	


	
	private void initView() {
		// Window features must be requested before setContentView, which is called just below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try{
			RelativeLayout rl_backmain = new RelativeLayout(getContext());
			RelativeLayout.LayoutParams backmainlp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);
			rl_backmain.setLayoutParams(backmainlp);
			// The root is set as content first; children added to it afterwards still show because
			// the same view object is used.
			setContentView(rl_backmain);
			RelativeLayout rl_main = new RelativeLayout(getContext());
			int dip10 = DensityUtil.DipToPixels(getContext(), 10);
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics outMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(outMetrics);
			float widthPixels = outMetrics.widthPixels;
			float heightPixels = outMetrics.heightPixels;
			// Width is based on the shorter screen side, so in landscape the box does not stretch
			// across the screen; for example 1920x1080 gives 1080.
			if(widthPixels>heightPixels){
				widthPixels = heightPixels;
			}
			// Box width is the short side minus three times dip10; if dip10 comes back as 20 px,
			// 1080 - 60 = 1020 px, and the box is centered in its parent.
			RelativeLayout.LayoutParams rl_main_lp = new RelativeLayout.LayoutParams((int)widthPixels-dip10*3,LayoutParams.WRAP_CONTENT);
			rl_main_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl_main.setLayoutParams(rl_main_lp);
			
			LinearLayout ll_main = new LinearLayout(getContext());
			ll_main.setBackgroundDrawable(NinePatchUtils.decodeDrawableFromAsset(getContext(), Constants.gpay_boxbg));
			ll_main.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout.LayoutParams ll_main_lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			ll_main_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			ll_main.setLayoutParams(ll_main_lp);
			rl_main.addView(ll_main);
			
			rl_backmain.addView(rl_main);
			
			RelativeLayout rl_title = new RelativeLayout(getContext());
			LinearLayout.LayoutParams rl_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.DipToPixels(getContext(), 45));
			rl_title.setLayoutParams(rl_lp);
			ll_main.addView(rl_title);
			
			TextView txt_title = new TextView(getContext());
			RelativeLayout.LayoutParams txt_title_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			txt_title.setLayoutParams(txt_title_lp);
			txt_title.setGravity(Gravity.CENTER);
			txt_title.setText(PT.gv(35));
			txt_title.setTextSize(18);
			txt_title.setTextColor(Color.parseColor("#ff333333"));
			txt_title_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl_title.addView(txt_title);
			
			TextView txt_line = new TextView(getContext());
			// A 1dp grey strip acts as the divider between the title and the message.
			RelativeLayout.LayoutParams lp_line = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.DipToPixels(getContext(), 1));
			txt_line.setLayoutParams(lp_line);
			txt_line.setBackgroundColor(Color.parseColor("#ffededed"));
			ll_main.addView(txt_line);
			
			TextView txt_info = new TextView(getContext());
			LinearLayout.LayoutParams txt_info_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			txt_info_lp.topMargin = DensityUtil.DipToPixels(getContext(), 20);
			txt_info_lp.bottomMargin = DensityUtil.DipToPixels(getContext(), 20);
			txt_info.setLayoutParams(txt_info_lp);
			txt_info.setGravity(Gravity.CENTER);
			txt_info.setText(PT.gv(32));
			txt_info.setTextSize(14);
			txt_info.setTextColor(Color.parseColor("#ff333333"));
			txt_info.setPadding(DensityUtil.DipToPixels(getContext(), 5), 0, 0, 0);//设置左边的padding值
			ll_main.addView(txt_info);
			
			LinearLayout btn_layout = new LinearLayout(getContext());
			btn_layout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams btn_layout_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.DipToPixels(getContext(), 45));
			// Margins are 10dp left, right and bottom and 15dp above the button row, keeping the
			// buttons off the box edges.
			btn_layout_lp.setMargins(DensityUtil.DipToPixels(getContext(), 10), DensityUtil.DipToPixels(getContext(), 15), DensityUtil.DipToPixels(getContext(), 10), DensityUtil.DipToPixels(getContext(), 10));
			btn_layout.setLayoutParams(btn_layout_lp);
			ll_main.addView(btn_layout);
			
			Button btnok = new Button(getContext());
			LinearLayout.LayoutParams btnok_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.DipToPixels(getContext(), 45));
			btnok_lp.setMargins(0, 0, DensityUtil.DipToPixels(getContext(), 10), 0);
			// Equal weight 1 on both buttons splits the row evenly; this button's 10dp right
			// margin and the next one's 10dp left margin leave a 20dp gap between them.
			btnok_lp.weight = 1.0f;
			// Background is made from the normal and pressed nine-patch assets so the button
			// changes look when pressed.
			btnok.setBackgroundDrawable(SelectorUtils.getButtonDrawable(
					NinePatchUtils.decodeDrawableFromAsset(getContext(), Constants.gpay_greenbutton), 
					NinePatchUtils.decodeDrawableFromAsset(getContext(), Constants.gpay_greenbuttonpress)));
			btnok.setGravity(Gravity.CENTER);
			btnok.setText(PT.gv(33));
			btnok.setTextColor(Color.WHITE);
			btnok.setTextSize(14);
			btnok.getPaint().setFakeBoldText(true);//设置文字加粗
			btn_layout.addView(btnok,btnok_lp);
			btnok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// This button only closes the dialog; the listener is not told.
					dismiss();
				}
			});
			
			Button btnnext = new Button(getContext());
			LinearLayout.LayoutParams btnnext_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.DipToPixels(getContext(), 45));
			btnnext_lp.setMargins(DensityUtil.DipToPixels(getContext(), 10), 0, 0, 0);
			btnnext_lp.weight = 1.0f;
			btnnext.setBackgroundDrawable(SelectorUtils.getButtonDrawable(
					NinePatchUtils.decodeDrawableFromAsset(getContext(), Constants.gpay_greybutton), 
					NinePatchUtils.decodeDrawableFromAsset(getContext(), Constants.gpay_greybutton_press)));
			
			
			btnnext.setGravity(Gravity.CENTER);
			btnnext.setText(PT.gv(34));
			btnnext.setTextColor(Color.GRAY);
			btnnext.setTextSize(14);
			btnnext.getPaint().setFakeBoldText(true);//设置文字加粗
			btn_layout.addView(btnnext,btnnext_lp);
			btnnext.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Closes first, then notifies, passing an empty string as the message.
					dismiss();
					if(mPayDialogListener != null){
						mPayDialogListener.onDialogReuslt(1001, "");
					}
				}
			});
		}catch(Exception ex){
			// Any exception while building the views is only printed; the dialog keeps whatever
			// views were added before it.
			ex.printStackTrace();
		}
	}

}
