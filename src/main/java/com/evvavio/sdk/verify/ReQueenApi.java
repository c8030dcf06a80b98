package com.evvavio.sdk.verify;

import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.utils.EncryptUtils;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;
import com.evvavio.sdk.utils.phone.PhoneInfoUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Reports to the SDK's server (EVVAVIO_REPORT_URL in the SDK config): crash logs, level-ups and
 * play time.
 */
public class ReQueenApi {

	/**
	 * appID, channelID and extension, signed as EvvaVioVerify signs: the MD5 of them and the app
	 * key.
	 */
	public static Map<String, String> signedParams(String extension) {
		YHSDK sdk = YHSDK.getInstance();
		Map<String, String> params = new HashMap<String, String>();
		put(params, "appID", sdk.getAppID());
		put(params, "channelID", sdk.getCurrChannel());
		put(params, "extension", extension);
		// The pairs run together with no separators, then the app key, e.g.
		// "appID=1001channelID=5extension=r1" followed by the key. params.get is used so the
		// extension is signed exactly as it is sent.
		params.put("sign", EncryptUtils.md5("appID=" + sdk.getAppID() + "channelID=" + sdk.getCurrChannel()
				+ "extension=" + params.get("extension") + sdk.getAppKey()).toLowerCase());
		return params;
	}

	/**
	 * Puts the value as text, a null as "".
	 */
	public static void put(Map<String, String> params, String key, Object value) {
		// A null becomes empty instead of the text "null". Numbers are sent through toString.
		params.put(key, value == null ? "" : value.toString());
	}

	/**
	 * Posts to the report path and tells whether the server took it.
	 */
	static boolean report(String path, Map<String, String> params) {
		try {
			// A post that gets no answer counts as not taken.
			return EvvaVioHttpUtils.getState(EvvaVioHttpUtils.httpPost(
					YHSDK.getInstance().getSDKParams().getString("EVVAVIO_REPORT_URL") + path, params));
		} catch (JSONException e) {
			YHLogger.getInstance().e("report " + path + " error: " + e.getMessage());
			return false;
		}
	}

	/**
	 * The result of report is dropped. The thread is returned only so writeLogRequest can join it.
	 */
	private static Thread reportInBackground(final String path, final Map<String, String> params) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				report(path, params);
			}
		});
		thread.start();
		return thread;
	}

	private static String udid() {
		return PhoneInfoUtil.getUDID(YHSDK.getInstance().getApplication());
	}

	/**
	 * Uploads a crash log, and waits for it, since the process ends next.
	 */
	public static void writeLogRequest(String log) {
		// The device's UDID is the signed extension for crash logs and play time.
		Map<String, String> params = signedParams(udid());
		put(params, "log", log);
		try {
			// join keeps the caller here until the upload ends, so the process is not ended
			// mid-request.
			reportInBackground(UConfigs.UP_RELOG, params).join();
		} catch (InterruptedException e) {
			// After an interrupt, the upload may still be running in its thread.
			YHLogger.getInstance().e("log upload interrupted");
		}
	}

	public static void levelRequest(UserExtraData extraData) {
		Map<String, String> params = signedParams(extraData.getRoleID());
		put(params, "serverID", extraData.getServerID());
		put(params, "roleName", extraData.getRoleName());
		put(params, "roleLevel", extraData.getRoleLevel());
		// Not awaited, so the caller never learns whether it arrived.
		reportInBackground(UConfigs.UP_LEVEL, params);
	}

	/**
	 * Play time in seconds, with the RecordGameTime state it was taken in.
	 */
	public static void timeInRequest(int type, int time) {
		// Signed with the UDID, like crash logs.
		Map<String, String> params = signedParams(udid());
		put(params, "type", type);
		put(params, "time", time);
		reportInBackground(UConfigs.UP_TIMES, params);
	}
}
