/*
 * Keeps one lazily created shared instance; getInstance is synchronized so that two threads making
 * the first call at the same time cannot each create one.
 */
package com.evvavio.sdk.plugin.rabbit;

public class EvvaVioDuUser {

	private static EvvaVioDuUser instance;
	
	private EvvaVioDuUser(){}
	public static synchronized EvvaVioDuUser getInstance(){
		if(null == instance){
			instance = new EvvaVioDuUser();
		}
		return instance;
	}
	public void initEvvaVioSDK() {
	}
	
}
