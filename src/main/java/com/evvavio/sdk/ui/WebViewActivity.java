/*
 * Activity that hosts a ProgressWebView under a title bar whose button returns to the game.
 * onCreate builds the layout, configures the WebView and its client, then loads the urlMSDK extra
 * when the type extra is OPEN_TYPE_MSDK. The client shows a progress dialog for each page load,
 * sends telephone, payment-app and app-start URLs out as intents, and loads the rest in place with
 * a Referer header. Leaving through the button, the back key with no history, a new intent or
 * destruction hands the static goPay callback, set beforehand through setGoPay, to PayOrderTast.
 */
package com.evvavio.sdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.pay.PayOrderTast;
import com.evvavio.sdk.utils.phone.PhoneWindowManagerUtils;
import com.evvavio.sdk.verify.interfaces.IPayStateByGone;
import com.evvavio.sdk.view.ProgressWebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 *WebView调用
 * 
 */
public class WebViewActivity extends Activity implements View.OnClickListener {
	/**
	 * Values of the int extra type: OPEN_TYPE_MSDK loads the urlMSDK extra, OPEN_TYPE_OTHERS loads
	 * nothing, and any other value, including the default 0 when the extra is missing, shows an
	 * error toast.
	 */
	public static final int OPEN_TYPE_OTHERS = 10002;
	public static final int OPEN_TYPE_MSDK = 10001;
	/**
	 * Created in onCreate before setContentViews, which adds it to the layout and then reads its
	 * layout params.
	 */
	ProgressWebView pWebView;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which setContentViews calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The WebView must exist before setContentViews adds it and initWebView configures it.
		// initWebView also creates baseFunction, which the client callbacks use, so the URL is
		// loaded last.
		pWebView=new ProgressWebView(WebViewActivity.this);
		setContentViews();
		initWebView();
		loadForURL();
	}

	/**
	 * 设置视图
	 */
	private void setContentViews(){
		// Builds a vertical layout: a grey title bar holding the back button aligned right, then
		// the WebView below it. The activity itself is the button's click listener.
		LinearLayout layout = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		RelativeLayout relativeTitle=new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams relativeParamsTitle=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout layoutBtnBack = new RelativeLayout(getApplicationContext());
		RelativeLayout.LayoutParams paramsBtnBack =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		Button btnBack = new Button(getApplicationContext());
		btnBack.setText("\t返回游戏\t");
		btnBack.setTextSize(16);
		btnBack.setTextColor(Color.WHITE);
		btnBack.setOnClickListener(WebViewActivity.this);
		btnBack.setBackgroundColor(Color.parseColor("#999999"));
		btnBack.setId(38);
		paramsBtnBack.setMargins(5, 5, 5, 5);
		paramsBtnBack.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutBtnBack.setLayoutParams(paramsBtnBack);
		layoutBtnBack.addView(btnBack);
		relativeTitle.setLayoutParams(relativeParamsTitle);
		relativeTitle.setBackgroundColor(Color.parseColor("#666666"));
		relativeTitle.addView(layoutBtnBack);
		
		layout.addView(relativeTitle);
		layout.addView(pWebView);
		layout.setBackgroundColor(Color.WHITE);
		setContentView(layout);
		// Runs after the WebView is added, because addView gives it default LinearLayout params
		// that editWebViewHeight casts and changes.
		editWebViewHeight();
	}
	/**
	 * 编辑WebView高度
	 */
	private void editWebViewHeight(){
		// The height is the window height that PhoneWindowManagerUtils reports for the SDK
		// context; the cast below relies on the WebView being a child of the LinearLayout.
		int height=PhoneWindowManagerUtils.getInstance(YHSDK.getInstance().getContext()).getWindowHeight();
		LinearLayout.LayoutParams webViewParams=(LinearLayout.LayoutParams) pWebView.getLayoutParams();
		webViewParams.height=height;
		pWebView.setLayoutParams(webViewParams);
	}

	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	private void initWebView() {

		// Media may autoplay without a user gesture, text zoom is fixed at 100 percent, JavaScript
		// and DOM storage are on, the wide viewport opens in overview mode, and the cache is off,
		// so each load goes to the network.
		pWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		pWebView.getSettings().setTextZoom(100);
		pWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		pWebView.getSettings().setBuiltInZoomControls(true);// 显示放大缩小 controler
		pWebView.getSettings().setJavaScriptEnabled(true);
		pWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		pWebView.getSettings().setUseWideViewPort(true);
		pWebView.getSettings().setLoadWithOverviewMode(true);
		pWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

		pWebView.setVerticalScrollBarEnabled(false);
		pWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		pWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		pWebView.getSettings().setDomStorageEnabled(true);
		// Same behavior as WebDownloadListener: the download URL opens through a view intent, and
		// failures are ignored.
		pWebView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype, long contentLength) {
				try {
					Uri uri = Uri.parse(url);
					Intent in = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(in);
				} catch (Exception e) {
				}
			}
		});
		// Page scripts reach the bridge under the name Javascript. Its context is the activity
		// returned by the YHSDK instance, and the bridge methods check that context for null.
		pWebView.addJavascriptInterface(new JavascriptInterface(YHSDK.getInstance().getContext()), "Javascript");
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int densityDpi = dm.densityDpi;
		// Default zoom by screen density: 240 dpi gets FAR, 160 dpi gets MEDIUM, and any other
		// value, such as 320 or 480, gets CLOSE.
		if (densityDpi == 240) {
			pWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (densityDpi == 160) {
			pWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else {
			pWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
		YHLogger.getInstance().i("-------------new BaseFunction()--------------");
		// Created before the client is set, because onPageStarted, onPageFinished and the timer
		// task dereference it.
		baseFunction = new BaseFunction();
		pWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				try {
					// URLs with the tel:, alipays: or upwrp: prefix, or the UConfigs.FLAG prefix,
					// go straight to the system. If starting the intent throws, a long toast asks
					// the user to install the client app.
					if (url.startsWith("tel:") || url.startsWith("alipays:") || url.startsWith("upwrp:")|| url.startsWith(UConfigs.FLAG)) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url));
							startActivity(intent);
						} catch (Exception e) {
							Toast.makeText(WebViewActivity.this, "请先安装客户端App后再支付！", Toast.LENGTH_LONG).show();
						}
					}else{
						
						// Other URLs that parseScheme accepts are parsed as intent URIs. Adding
						// BROWSABLE and clearing the component leaves the system to pick a
						// browsable activity.
						boolean flags=parseScheme(url);
						if(flags){
							try {
								Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
								intent.addCategory(Intent.CATEGORY_BROWSABLE);
								intent.setComponent(null);
								startActivity(intent);
								return true;
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
						// 启动外部应用失败时仍在当前页面加载
						Map<String, String> extraHeaders = new HashMap<String, String>();
						// Reached when parseScheme rejects the URL or parsing or starting the
						// intent fails; the URL is then loaded in place with an added Referer
						// header.
						extraHeaders.put("Referer", "https://sdk.example");
						view.loadUrl(url,extraHeaders);
						return true;
						
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Returning false lets the WebView load the URL itself after an unexpected
					// exception.
					return false;
				}
				// Only the prefix branch reaches this line, so those URLs are never loaded in the
				// WebView.
				return true;
			}
			
			public boolean parseScheme(String url) {
				
				// True when the URL contains platformapi/startapp, or, above API level 8, when it
				// contains both words anywhere. For example, platformapi/x/startapp fails the
				// first test and passes the second.
				if (url.contains("platformapi/startapp")) {
					return true;
				} else if (android.os.Build.VERSION.SDK_INT > 8&&url.contains("platformapi") && url.contains("startapp")){
					return true;
				} else {
					return false;
				}
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				try {
					YHLogger.getInstance().i("-------------onPageFinished()--------------"+baseFunction);
					baseFunction.hideProgressDialog(WebViewActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap icon) {
				try {
					super.onPageStarted(view, url, icon);
					YHLogger.getInstance().i("-------------onPageStarted()--------------"+baseFunction);
					baseFunction.showProgressDialog(WebViewActivity.this, "努力加载中…");
					// Same pattern as PageLoadClient: a new Timer for each page start hides the
					// dialog after 6000 ms, whether or not the page has finished.
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							YHLogger.getInstance().i("baseFunction进度框在定时器作用下进行隐藏");
							baseFunction.hideProgressDialog(WebViewActivity.this);
						}
					}, 6000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		pWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
	}

	private void loadForURL() {
		if (getIntentTYPEData()==OPEN_TYPE_MSDK) {
			// Trimmed, so surrounding whitespace in the extra does not reach loadUrl.
			pWebView.loadUrl(getIntentURLData().trim());
		}else if (this.getIntentTYPEData()==OPEN_TYPE_OTHERS) {

		}else {
			Toast.makeText(this.getApplicationContext(), "提示：支付出错,请及时联系相关客服人员", Toast.LENGTH_SHORT).show();
		}
	}
	private String getIntentURLData(){
		return this.getIntent().getStringExtra("urlMSDK");
	}
	private Integer getIntentTYPEData(){
		// Returns 0 when the type extra is missing, which makes loadForURL show the error toast.
		return this.getIntent().getIntExtra("type", 0);
	}



	////-====================================生命周期============
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes the current static goPay to PayOrderTast. That value stays null if setGoPay was
		// never called.
		PayOrderTast.getInstance().getIPayStateCallback(getGoPay());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent does not reload the page; it only repeats the callback hand-off.
		PayOrderTast.getInstance().getIPayStateCallback(getGoPay());
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Other keys get the default handling. The back key first steps back through the WebView
		// history. Only when there is no history does it notify PayOrderTast, finish, and fall
		// through to the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (pWebView.canGoBack()) {
			pWebView.goBack();
		}else{
			PayOrderTast.getInstance().getIPayStateCallback(getGoPay());
			WebViewActivity.this.finish();
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	@Override
	public void onClick(View v) {
		// Every click notifies PayOrderTast and finishes, whichever view was clicked.
		PayOrderTast.getInstance().getIPayStateCallback(getGoPay());
		WebViewActivity.this.finish();
	}

	/**
	 * Bridge object whose annotated methods page scripts can call. Those calls arrive off the UI
	 * thread, so back2Game posts finish through runOnUiThread.
	 */
	public class JavascriptInterface {
		Activity context;
		public JavascriptInterface(Activity c) {
			context = c;
		}

		@android.webkit.JavascriptInterface
		public void back2Game() {
			if (context != null) {
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						WebViewActivity.this.finish();
					}
				});
			}
		}

		@android.webkit.JavascriptInterface
		public void wechatMiniPay(String tokenId, String appId, String miniProgramId, String miniProgramType){

			// Logs the four arguments and puts them under the keys token_id, appId, miniProgramId
			// and miniProgramType. It then reflectively creates com.login.sdk.IWechatMiniPays with
			// its no-argument constructor and calls getIMiniPays with this activity and the map.
			if (context == null) {
				YHLogger.getInstance().e("context=null:");
			}else{

				YHLogger.getInstance().e("tokenId=YY:" );
				Map<String, String> mapPay=new HashMap<>();
				YHLogger.getInstance().i("tokenId:" + tokenId);
				YHLogger.getInstance().i("appId:" + appId);
				YHLogger.getInstance().i("miniProgramId:" + miniProgramId);
				YHLogger.getInstance().i("miniProgramType:" + miniProgramType);
				mapPay.put("token_id", tokenId);
				mapPay.put("appId", appId);
				mapPay.put("miniProgramId", miniProgramId);
				mapPay.put("miniProgramType", miniProgramType);
				try {
					Class<?> objClass=Class.forName("com.login.sdk.IWechatMiniPays");
					Method method;
					if (objClass!= null) {
						method = objClass.getDeclaredMethod("getIMiniPays",Activity.class,Map.class);
						method.setAccessible(true);
						method.invoke(objClass.newInstance(),WebViewActivity.this,mapPay);
					}
				}catch (Exception e){
					// Any failure, including the class not being found, shows a long toast saying
					// payment is not possible.
					Toast.makeText(WebViewActivity.this.getApplicationContext(),
							"无法支付，请联系客服人员", Toast.LENGTH_LONG).show();
				}


			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode,resultCode,data);
		if(data!=null) {
			String str = data.getExtras().getString("resultCode");
			if (!TextUtils.isEmpty(str)) {
				if (str.equalsIgnoreCase("success")) {
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	/**
	 * Created in initWebView and shared by the client callbacks and their timer tasks to show and
	 * hide the loading dialog.
	 */
	BaseFunction baseFunction;
	/**
	 * Static, so it is shared by every instance and outlives a single launch. setGoPay must run
	 * before the activity leaves for the hand-off to pass a non-null callback.
	 */
	static IPayStateByGone goPay;

	public static IPayStateByGone getGoPay() {
		return goPay;
	}
	public static void setGoPay(IPayStateByGone goPay){
		WebViewActivity.goPay =goPay ;
	}

}
