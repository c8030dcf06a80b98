/*
 * Verifies a login with the SDK server and also posts single custom values to it. auths gathers
 * device details, app and channel ids and the login result, adds an MD5 signature, sends them by
 * HTTP GET to the auth URL, and turns the JSON reply into a UToken. Any failure gives a default
 * UToken instead of throwing. new_friend posts one caller-chosen key and value with a differently
 * built signature and returns the raw reply, or an empty string on failure. The static flag holds
 * the update flag from the latest auths call.
 */
package com.evvavio.sdk.verify;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.EncryptUtils;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;
import com.evvavio.sdk.utils.phone.PhoneInfoUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证的工具类
 *
 */
@SuppressLint("DefaultLocale")
public class EvvaVioVerify {

	/**
	 * 功能描述：登陆验证
	 * 
	 * @param result
	 * @return
	 */
	public static UToken auth(String result) {
		// The single-argument form always sends checkUpdate as "0".
		return auths(result, "0");
	}

	/**
	 * 功能描述：登陆验证
	 * 
	 * @param result
	 * @param flag
	 *            是否调用更新
	 * @return
	 */
	public static UToken auth(String result, String flag) {
		return auths(result, flag);
	}


	/**
	 * 最近一次验证使用的更新标记
	 */
	public static String flag = "0";
	/**
	 * Every exception raised here, from device lookups, hashing, the request or parsing, is
	 * caught, so callers get a default UToken rather than an error.
	 */
	protected static UToken auths(String result, String flag) {
		YHLogger.getInstance().i("----验证信息完整性-----");
		YHLogger.getInstance().i("没有加密的result: " + result);

		UToken token;
		try {
			Map<String, String> params = new HashMap<String, String>();

			// 获取手机网络连接ip的网络地址
			params.put("ip", "" + PhoneInfoUtil.getNetIp());

			// Concatenating with an empty string turns the id into text, so a null id would be
			// sent as "null".
			params.put("appID", YHSDK.getInstance().getAppID() + "");

			// 用户手机的IMEI号码
			params.put("imei", PhoneInfoUtil.getIMEI(YHSDK.getInstance()
					.getContext()));

			// 获得网络连接的mac地址
			params.put("mac",
					PhoneInfoUtil.getMAC(YHSDK.getInstance().getContext()));

			// 获取手机的型号
			params.put("model", PhoneInfoUtil.getPhoneModel());

			// 用户手机的 通用设备识别码
			params.put("udid",
					PhoneInfoUtil.getUDID(YHSDK.getInstance().getContext()));

			// 当前渠道ID
			params.put("channelID", YHSDK.getInstance().getCurrChannel() + "");

			// 获取渠道的各种配置信息
			params.put("channelSYID", "" + PhoneInfoUtil.getFromAssets("EVVAVIO_CONFIGS.ini"));

			// 传参数过程中防止乱码
			params.put("extension", URLEncoder.encode(result));
			// 获取当前sdk版本号
			params.put("sdkVersionCode", YHSDK.getInstance().getSDKVersionCode());
			// 获取游戏包的版本号
			params.put("gameVersionCode", PhoneInfoUtil.getPhoneGameVersion(YHSDK.getInstance().getContext()));

			// The static flag is overwritten before the request is sent, so it records the latest
			// attempt even when that attempt fails.
			params.put("checkUpdate", flag);
			
			// 兼容验证参数 flag
			EvvaVioVerify.flag = flag;

			YHLogger.getInstance().i("--The tokenInfo.getAppID(): " + YHSDK.getInstance().getAppID());
			YHLogger.getInstance().i(
					"The tokenInfo.getCurrChannel(): " + YHSDK.getInstance().getCurrChannel());
			YHLogger.getInstance().i("The tokenInfo.result(): " + URLEncoder.encode(result));
			YHLogger.getInstance().i("The tokenInfo.getSDKVersionCode(): " + 
					YHSDK.getInstance().getSDKVersionCode());
	
			// 简单的字符串拼接sb
			StringBuilder sb = new StringBuilder();
			// The signed text joins labels and values with no separators, uses the raw result
			// rather than the URL-encoded one, and ends with the app key, which is not sent as a
			// parameter. For example, appID 5, channel 2, result "abc" and key "k" give
			// "appID=5channelID=2extension=abck".
			sb.append("appID=")
			  .append(YHSDK.getInstance().getAppID() + "")
			  .append("channelID=")
			  .append(YHSDK.getInstance().getCurrChannel())
			  .append("extension=")
			  .append(result)
			  .append(YHSDK.getInstance().getAppKey());

			// 得到签名md5
			String sign = EncryptUtils
					.md5(sb.toString()).toLowerCase();
			params.put("sign", sign);
			YHLogger.getInstance().i("通过验证");
			YHLogger.getInstance().i("auths验证参数params:" + params.toString());

			// 网络请求
			String authResult = EvvaVioHttpUtils.httpGet(
					YHSDK.getInstance().getAuthURL(), params);
			YHLogger.getInstance().i("The tokenInfo.sign: " + sign.toString());
			YHLogger.getInstance().i("The auth result is " + authResult);
			// 调用返回的json解析，并且返回UToken
			token = parseAuthResult(authResult);
		} catch (Exception e) {
			YHLogger.getInstance().e("---验证失败---The message exception: " + e.getMessage());
			token = new UToken();
		}
		return token;
	}

	private static int failCount = 1;

	/**
	 * 功能描述：返回json解析数据
	 * 
	 * @param authResult
	 * @return
	 */
	private static UToken parseAuthResult(String authResult) {
		UToken token;
		// A null or empty reply is not parsed and yields a default token.
		if (authResult != null && !TextUtils.isEmpty(authResult)) {
			JSONObject jsonObj;
			try {
				// jsonObj 可获得json对象
				jsonObj = new JSONObject(authResult);
				// 可得到登录状态的编码状态
				int state = jsonObj.getInt("state");
				// Any state other than 1 counts as a failure. A missing state field throws
				// JSONException, which the catch below also turns into a default token.
				if (state != 1) {
					YHLogger.getInstance().i("---auth failed. the state is " + state);
					token = new UToken();
				} else {
					// 封装一个json对象
					JSONObject jsonData = jsonObj.getJSONObject("data");

					// 通过json返回得到的数据，并通过UToken的实例储存的到UToken中
					token = new UToken(jsonData.getInt("userID"),
							jsonData.getString("sdkUserID"),
							jsonData.getString("username"),
							jsonData.getString("sdkUserName"),
							jsonData.getString("token"),
							jsonData.getString("extension"),
							jsonData.getString("suid"));
				}
			} catch (JSONException e) {
				// This is also reached when data or any of its seven fields is missing or has the
				// wrong type.
				YHLogger.getInstance().e("---验证失败---The message exception: " + 
						e.getMessage());
				token = new UToken();
			}
		} else {
			token = new UToken();
		}

		return token;
	}

	/**
	 * 向SDK服务器提交一个自定义参数
	 * 
	 * @param key
	 * @param result
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public static String new_friend(String key, String result) {
		// new_friend sends fewer device fields than auths: it has no channelSYID, extension,
		// sdkVersionCode or checkUpdate.
		YHLogger.getInstance().i("new flag: " + result);
		String response;
		try {
			Map<String, String> params = new HashMap<String, String>();
			
			// 获取手机网络连接ip的网络地址
			params.put("ip", "" + PhoneInfoUtil.getNetIp());

			params.put("appID", YHSDK.getInstance().getAppID() + "");

			// 用户手机的IMEI号码
			params.put("imei", PhoneInfoUtil.getIMEI(YHSDK.getInstance()
					.getContext()));

			// 获得网络连接的mac地址
			params.put("mac",
					PhoneInfoUtil.getMAC(YHSDK.getInstance().getContext()));

			// 获取手机的型号
			params.put("model", PhoneInfoUtil.getPhoneModel());

			// 用户手机的 通用设备识别码
			params.put("udid",
					PhoneInfoUtil.getUDID(YHSDK.getInstance().getContext()));

			// 当前渠道ID
			params.put("channelID", YHSDK.getInstance().getCurrChannel() + "");

			// 获取游戏包的版本号
			params.put("gameVersionCode",
					PhoneInfoUtil.getPhoneGameVersion(YHSDK.getInstance().getContext()));

			// The key is added last, so a key such as "ip" or "appID" replaces the value set
			// above. A null key or value is sent as "null".
			params.put(key + "", result + "");

			StringBuilder sb = new StringBuilder();
			// The labels differ from those in auths, and ".to" is added before hashing. For
			// example, appID 5, channel 2, result "x" and key "k" are hashed as
			// "ba=5ma=2sb=xk.to".
			sb.append("ba=")
					.append(YHSDK.getInstance().getAppID() + "")
					.append("ma=")
					.append(YHSDK.getInstance().getCurrChannel())
					.append("sb=")

					.append(result)
					.append(YHSDK.getInstance().getAppKey());

			String signs = EncryptUtils.md5(
					sb.toString() + ".to").toLowerCase();
			params.put("sign", signs);

			YHLogger.getInstance().i("new flag: " + result);
			// The request goes to the same auth URL as login, but by POST, and the body is
			// returned unparsed.
			response = EvvaVioHttpUtils.httpPost(
					YHSDK.getInstance().getAuthURL(), params);

		} catch (Exception e) {
			YHLogger.getInstance().e("---验证失败---The message exception: " + e.getMessage());
			response = "";
		}
		return response;
	}
}
