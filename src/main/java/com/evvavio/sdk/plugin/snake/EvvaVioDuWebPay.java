/*
 * Keeps one shared instance and opens a web payment page in WebViewActivity. getInstance checks a
 * per-thread marker, so each thread takes the class lock only on its first call and afterwards
 * reads the shared field directly. The page opens from the SDK's stored context, with the URL and
 * a caller-supplied type passed as extras.
 */
package com.evvavio.sdk.plugin.snake;

import android.content.Intent;

import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.ui.WebViewActivity;

public class EvvaVioDuWebPay {
	
	private static EvvaVioDuWebPay instance;
	private EvvaVioDuWebPay(){}
	
	// 每个线程首次调用时进入同步块创建单例，之后直接返回
	private static final ThreadLocal perThreadInstance = new ThreadLocal();
	public static EvvaVioDuWebPay getInstance() {
		if(perThreadInstance.get() == null){    
			createInstance();    
		}    
		return instance;
	}
	
	private static final void createInstance(){
		synchronized(EvvaVioDuWebPay.class){
			if(instance == null)
				instance = new EvvaVioDuWebPay();
		}
		// The ThreadLocal stores itself as its value; any non-null value works, because
		// getInstance only checks it against null.
		perThreadInstance.set(perThreadInstance);
	}
	
	
	public void payByMSDKForMyself(final YHPayParams data,final String urlMSDK) {
	}
	
	/**
	 * 打开网页支付界面
	 */
	public void payByMSDKForMyself(String urlMSDK,final int tag) {
		Intent intent = new Intent(YHSDK.getInstance().getContext(), WebViewActivity.class);
		// The context comes from YHSDK and is not known to be an Activity, and starting an
		// activity from a non-Activity context requires NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("urlMSDK", urlMSDK);
		intent.putExtra("type", tag);
		YHSDK.getInstance().getContext().startActivity(intent);
	}

	public void payByMSDKForOthers() {
	}
}
