/*
 * Stand-in for the Xiaomi game-center SDK (outside sign-in and billing service): only the members
 * the channel calls. Login answers an account; pay answers unpaid (-18003) unless a test sets
 * another code with setPayCode; exit answers 10001, so the SDK's own confirm dialog shows.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
	private static MiCommplatform instance;
	private static MiAppInfo appInfo;
	private static int loginCode = 0;
	private static int payCode = -18003;

	public static void setNeedToCheckSoFiles(boolean check) {
	}

	public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
		appInfo = info;
		instance = new MiCommplatform();
		listener.finishInitProcess(new ArrayList<String>(), 0);
	}

	/** Null before Init. */
	public static MiCommplatform getInstance() {
		return instance;
	}

	/** The code the next logins answer; 0 is an account. */
	public static void setLoginCode(int code) {
		loginCode = code;
	}

	/** The code the next pays answer; 0 is paid. */
	public static void setPayCode(int code) {
		payCode = code;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (loginCode != 0) {
			listener.finishLoginProcess(loginCode, null);
			return;
		}
		String uid = String.valueOf(Math.abs((appInfo.getAppId() + activity.getPackageName()).hashCode()));
		listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString(), "mi_" + uid));
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		listener.finishPayProcess(buyInfo.getCpOrderId() == null || buyInfo.getAmount() <= 0 ? -18003 : payCode);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(10001);
	}
}
