package com.evvavio.sdk.plugin.rabbit;

import com.evvavio.sdk.plugin.snake.EvvaVioDuWebPay;

/**
 * Lazily created singleton whose initPay overload hands the URL and tag to EvvaVioDuWebPay to open
 * the web payment page.
 */
public class EvvaVioDuPay {

	private static EvvaVioDuPay instance;
	
	private EvvaVioDuPay(){}
	/**
	 * Synchronized, so concurrent first calls still get one instance.
	 */
	public static synchronized EvvaVioDuPay getInstance(){
		if(null == instance){
			instance = new EvvaVioDuPay();
		}
		return instance;
	}
	
	public void initPay() {
	}

	
	/**
	 * tag is passed through unchanged and arrives at WebViewActivity as the "type" extra.
	 */
	public void initPay(String urlMSDK,int tag) {
		// The URL goes to EvvaVioDuWebPay unchanged and reaches WebViewActivity as the "urlMSDK"
		// extra.
		EvvaVioDuWebPay.getInstance().payByMSDKForMyself(urlMSDK,tag);
	}
	
	private void goToPay(String urlMSDK,int tag) {
	}
	
	
}
