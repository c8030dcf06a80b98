package com.evvavio.sdk.plugin.rabbit;

import com.evvavio.sdk.plugin.snake.EvvaVioDu_Zzz;

/**
 * Lazily created singleton whose initPay overload hands the URL and tag to EvvaVioDu_Zzz to open the
 * web payment page.
 */
public class EvvaVioDuPay_Papa {

	private static EvvaVioDuPay_Papa instance;
	
	private EvvaVioDuPay_Papa(){}
	public static synchronized EvvaVioDuPay_Papa getInstance(){
		if(null == instance){
			instance = new EvvaVioDuPay_Papa();
		}
		return instance;
	}
	
	public void initPay() {
	}

	
	/**
	 * tag is passed through unchanged and arrives at WebViewActivity as the "type" extra.
	 */
	public void initPay(String urlMSDK,int tag) {
		EvvaVioDu_Zzz.getInstance().payByMSDKForMyself(urlMSDK,tag);
	}
	
	private void goToPay(String urlMSDK,int tag) {
	}
	
	
}
