package com.evvavio.sdk.plugin.rabbit;

/**
 * Lazily created singleton; getInstance is synchronized, so concurrent first calls still get one
 * instance.
 */
public class EvvaVioDuUser_Papa {

	private static EvvaVioDuUser_Papa instance;
	
	private EvvaVioDuUser_Papa(){}
	public static synchronized EvvaVioDuUser_Papa getInstance(){
		if(null == instance){
			instance = new EvvaVioDuUser_Papa();
		}
		return instance;
	}
	public void initEvvaVioSDK() {
	}
	
}
