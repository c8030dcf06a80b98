/*
 * Connects the YHUserAdapter user calls to XiaomiSDK: each call is forwarded to the shared
 * XiaomiSDK instance, and isSupportMethod reports which calls this channel offers.
 */
package com.evvavio.sdk;

import android.app.Activity;

import com.evvavio.sdk.utils.Arrays;

public class XiaomiUser extends YHUserAdapter {
	/**
	 * isSupportMethod checks against these names, so they must match the overridden method names.
	 */
	private String[] supportedMethods = {"login", "switchLogin", "submitExtraData", "logout", "exit"};
	
	/**
	 * The Activity is not used; all calls go through XiaomiSDK.getInstance().
	 */
	public XiaomiUser(Activity myAct) {
		
	}

	@Override
	public void login() {
		XiaomiSDK.getInstance().login();
	}
	
	@Override
	public void logout() {
		XiaomiSDK.getInstance().logout();
	}
	
	@Override
	public void switchLogin() {
		XiaomiSDK.getInstance().switchLogin();
	}
	
	@Override
	public void submitExtraData(UserExtraData extraData) {
		XiaomiSDK.getInstance().submitExtraData(extraData);
	}


	@Override
	public void exit() {
		XiaomiSDK.getInstance().exit();
	}


	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
}
