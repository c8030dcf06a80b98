/*
 * Stand-in for the CSMaster host framework's base channel class (outside code): only the members
 * the channel class calls or overrides. Its server's order and user answers are made from the
 * inputs.
 */
package com.cs.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.pay.CSMasterGotPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class CSMasterBaseSDK {
	/** Pays closer together than this are refused by timeOut. */
	private static final long PAY_INTERVAL_MS = 2000;

	protected Activity mActivity;
	protected CSMasterCallBack<CSMasterGotUserInfo> loginCallBack;
	protected CSMasterCallBack<Bundle> payCallBack;
	protected long startTime;

	public void initGameActivity(Activity activity) {
		mActivity = activity;
	}

	public abstract boolean hadPlatformQuitUI();

	public abstract String getPlatformVersion();

	public abstract String getChannelName();

	public abstract String[] getConfigKeys();

	public abstract void logout(Context context, CSMasterCallBack<String> logoutCallback);

	public abstract void quit(Context context, CSMasterQuitCallBack quitCallBack);

	public void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	public void doPayBySDK(Context context, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> payCallBack) {
		this.payCallBack = payCallBack;
		this.startTime = System.currentTimeMillis();
	}

	/** True when enough time has passed since the given start. */
	protected boolean timeOut(long startTime) {
		return System.currentTimeMillis() - startTime >= PAY_INTERVAL_MS;
	}

	/** The host server's order: a new order id, for the pay info's price. */
	protected void onGotOrderInfo(Activity activity, String channel, CSMasterCpPayInfo payInfo,
			HashMap<String, Object> extra, CSMasterCallBack<CSMasterGotPayInfo> callBack) {
		if (payInfo.getPrice() == null || payInfo.getPrice().isEmpty()) {
			callBack.onFailed(new CSMasterErrorInfo(-1, "no price"));
			return;
		}
		callBack.onSuccess(new CSMasterGotPayInfo(channel + "_" + UUID.randomUUID().toString().replace("-", ""),
				payInfo.getPrice()));
	}

	/** The host server's user for a channel token. */
	protected void onGotUserInfo(Activity activity, String channel, Map<String, String> extra,
			CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		String token = extra.get("token");
		if (token == null || token.isEmpty()) {
			callBack.onFailed(new CSMasterErrorInfo(-1, "no token"));
			return;
		}
		callBack.onSuccess(new CSMasterGotUserInfo(channel + "_" + Integer.toHexString(token.hashCode()), token));
	}

	public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
	}

	public void submitUserInfo(Context context, CSMasterGameAction gameAction, CSMasterPlatformSubUserInfo subInfo) {
	}

	public void destroySDK(Context context) {
	}

	public void onCreate(Context context) {
	}

	public void onStart(Context context) {
	}

	public void onResume(Context context) {
	}

	public void onPause(Context context) {
	}

	public void onStop(Context context) {
	}

	public void onDestroy(Context context) {
	}

	public void onRestart(Context context) {
	}

	public void onNewIntent(Context context, Intent intent) {
	}

	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
	}
}
