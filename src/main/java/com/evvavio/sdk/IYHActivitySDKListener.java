/*
 * Declares the callbacks through which YHSDK hands init, login, token check, account switch,
 * logout, pay, quit and key results to the game.
 */
package com.evvavio.sdk;

import android.view.KeyEvent;

import com.evvavio.sdk.verify.UToken;

/**
 * The game's listener for the SDK's results; set with YHSDK.setSDKListener.
 */
public interface IYHActivitySDKListener {
	void onInitResult(InitResult result);

	/**
	 * Receives the channel's raw login string; the checked token arrives afterwards through
	 * onAuthResult.
	 */
	void onLoginResult(String result);

	void onAuthResult(UToken result);

	void onSwitchAccount();

	/**
	 * Form that carries the new account's uid.
	 */
	void onSwitchAccount(String uid);

	void onLogout();

	void onPayResult(YHPayResult result);

	void onResult(int responseCode, String data);

	void onKeyDowns(int keyCode, KeyEvent event);

	void onSureQuitResult();

	void onCancelQuitResult();
}
