/*
 * Exit dialog whose constructor builds and immediately shows a separate AlertDialog, then swaps
 * that window's content for a layout built in code. The layout is a centered panel sized from the
 * screen and the orientation, holding a title, a divider, a message and a row of two buttons.
 * Because the dialog is already visible when construction ends, callers attach button listeners
 * and change the texts afterwards. dismiss closes the inner AlertDialog, not the Dialog this class
 * extends.
 */
package com.evvavio.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GameExitDialog extends Dialog{

	private TextView mTitle,mMessage;
	private Button btn_sure,btn_cancel;
	private Activity context;
	/**
	 * The window actually shown on screen; the Dialog this class extends only carries the API.
	 */
	private AlertDialog mGameExitDialog;
	/**
	 * Panel size in pixels, fixed in the constructor, which must run before createContentViews
	 * reads it.
	 */
	private int widthpx,heightpx;
	
	public GameExitDialog(Activity context) {
		super(context);
		this.context = context;
		  
		Configuration mConfiguration = context.getResources().getConfiguration(); //横竖屏检测
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
			widthpx = (int) (getScreenWidth_px(this.context)*0.5+0.5);
        	heightpx = (int) (getScreenHeight_px(this.context)*0.5+0.5);
        	
        }else{
        	//竖屏
        	widthpx = (int) (getScreenWidth_px(this.context)*0.8+0.5);
        	// Portrait uses 80% of the width and 40% of the height. Example: 1080x1920 gives 864.5
        	// and 768.5, which become 864 by 768.
        	heightpx = (int) (getScreenHeight_px(this.context)*0.4+0.5);
        	
        }
        
        mGameExitDialog = new AlertDialog.Builder(context).create();  
        mGameExitDialog.show();  
          
        Window window = mGameExitDialog.getWindow();  
          
        // The content is set after show(), because the AlertDialog installs its own default
        // content when it is first shown and would otherwise replace this view.
        window.setContentView(createContentViews(this.context));  
	}
	
	public View createContentViews(Activity context){
		
		//最外层
		RelativeLayout layout_view = new RelativeLayout(context);
		// The two outer full-screen layers are transparent, so only the centered panel is visible.
		RelativeLayout.LayoutParams params_view = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layout_view.setBackgroundColor(Color.parseColor("#00000000"));
		layout_view.setLayoutParams(params_view);
		//全屏
		RelativeLayout layout_root = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_root = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layout_root.setBackgroundColor(Color.parseColor("#00000000"));
		layout_root.setLayoutParams(params_root);
		//中间
		RelativeLayout layout = new RelativeLayout(context);
		// The only box with an explicit size is the panel, widthpx by heightpx and centered both
		// ways; everything else is placed inside it.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthpx, heightpx);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.setBackgroundColor(Color.parseColor("#FFFAFA"));
		layout.setLayoutParams(params);
		
		//标题
		RelativeLayout.LayoutParams mTitleparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mTitleparams.topMargin = 20;
		mTitleparams.leftMargin = 20;
		mTitle = new TextView(context);
		// Fixed ID so that the divider below can be placed under the title with a BELOW rule.
		mTitle.setId(489);
		mTitle.setText("退出游戏");
		mTitle.setTextSize(21);
		mTitle.setTextColor(Color.GRAY);
		mTitle.setLayoutParams(mTitleparams);
		
		//分割线
		RelativeLayout.LayoutParams mViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 1);
		mViewParams.topMargin = 20;
		mViewParams.addRule(RelativeLayout.BELOW, 489);
		View mView = new View(context);
		mView.setId(189);
		mView.setBackgroundColor(Color.GRAY);
		mView.setLayoutParams(mViewParams);
		
		//提示内容
		RelativeLayout.LayoutParams mMessageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mMessageParams.topMargin = 35;
		mMessageParams.bottomMargin = 30;
		// -1 is the value of RelativeLayout.TRUE, so the message is centered in the panel.
		mMessageParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		
		mMessage = new TextView(context);
		mMessage.setId(589);
		mMessage.setText("亲爱的主人，您确定要退出嘛~");
		mMessage.setTextSize(18);
		mMessage.setTextColor(Color.GRAY);
		mMessage.setLayoutParams(mMessageParams);
		
		//按钮栏
		LinearLayout linearlayout = new LinearLayout(context);
		RelativeLayout.LayoutParams relatParams = new RelativeLayout.LayoutParams(widthpx, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relatParams.topMargin = 10;
		// The button row is pinned to the bottom of the panel, whatever height the message takes.
		relatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		linearlayout.setLayoutParams(relatParams);
		linearlayout.setOrientation(LinearLayout.HORIZONTAL);
		
		// Both buttons share this params object. Each asks for the full panel width and has weight
		// 1, so the overflow is taken off them equally. Example: with widthpx 960 and 40 px of
		// side margins each, the total is 2000, the shortfall of 1040 is split 520 apiece, and
		// each button ends up 440 wide.
		LinearLayout.LayoutParams btnrelatParams = new LinearLayout.LayoutParams(widthpx, LinearLayout.LayoutParams.WRAP_CONTENT);
		btnrelatParams.weight = 1f;
		btnrelatParams.setMargins(20, 0, 20, 30);
		
		btn_sure = new Button(context);
		btn_sure.setId(920722);
		btn_sure.setText("确认");
		btn_sure.setTextSize(18);
		btn_sure.setTextColor(Color.WHITE);
		btn_sure.setGravity(Gravity.CENTER);
		btn_sure.setBackgroundColor(Color.parseColor("#6BABF7"));
		// Darkens the button while pressed and restores it on release; returning false lets the
		// button still handle the touch, so click listeners fire.
		btn_sure.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					v.setBackgroundColor(Color.parseColor("#5E9AE2"));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					v.setBackgroundColor(Color.parseColor("#6BABF7"));
				}
				return false;
			}
		});
		btn_sure.setLayoutParams(btnrelatParams);
		
		btn_cancel = new Button(context);
		btn_cancel.setId(920723);
		btn_cancel.setText("取消");
		btn_cancel.setTextSize(18);
		btn_cancel.setTextColor(Color.WHITE);
		btn_cancel.setBackgroundColor(Color.parseColor("#CCCCCC"));
		btn_cancel.setGravity(Gravity.CENTER);
		btn_cancel.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					v.setBackgroundColor(Color.parseColor("#B5B5B5"));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					v.setBackgroundColor(Color.parseColor("#CCCCCC"));
				}
				return false;
			}
		});
		btn_cancel.setLayoutParams(btnrelatParams);
		
		linearlayout.addView(btn_sure);
		linearlayout.addView(btn_cancel);
		
		layout.addView(mTitle);
		layout.addView(mView);
		layout.addView(mMessage);
		layout.addView(linearlayout);
		
		layout_root.addView(layout);
		layout_view.addView(layout_root);
		return layout_view;
	}
	
	/**
	 * The listener replaces any earlier one; both checked fields are set during construction.
	 */
	public void setPositiveOnClickListener(android.view.View.OnClickListener sureOnClickListener){
		if(mGameExitDialog != null && btn_sure != null){
			 
			btn_sure.setOnClickListener(sureOnClickListener);
		}
	}
	
	public void setNegativeOnClickListener(android.view.View.OnClickListener cancelOnClickListener){
		if(mGameExitDialog != null && btn_cancel != null){
			btn_cancel.setOnClickListener(cancelOnClickListener);
		}
	}
	
	@Override
	public void dismiss() {
		if(null != mGameExitDialog){
			mGameExitDialog.dismiss();
		}
	}
	
	/**
	 * 
	 * @param context
	 * @return 屏幕宽度(px)
	 */
	public int getScreenWidth_px(Activity context)
	{
		DisplayMetrics metric = new DisplayMetrics();
		// Reads the display's current pixel size, which follows the orientation, so width and
		// height swap when the screen rotates.
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int widthPixels = metric.widthPixels; // 屏幕宽度（像素）
		
		return widthPixels;
	}

	/**
	* 
	* @param context
	* @return  屏幕高度(px)
	*/
	public int getScreenHeight_px(Activity context)
	{
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int heightPixels = metric.heightPixels; // 屏幕高度（像素）
		return heightPixels;
	}
	
	/**
	 * 设置弹框的标题和内容
	 */
	public Dialog setText(String title,String msg) {
		// The dialog is already on screen, so the new texts appear right away; returns this so
		// calls can be chained.
		mTitle.setText(title);
		mMessage.setText(msg);
		return this;
	}
	
	/**
	 * 设置弹框标题和内容的字体颜色
	 * @param tColor
	 * @param mColor
	 */
	public Dialog setTextColor(int tColor, int mColor) {
		mTitle.setTextColor(tColor);
		mMessage.setTextColor(mColor);
		return this;
	}
 
}
