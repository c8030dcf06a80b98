package com.evvavio.sdk.verify;

import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.bean.UConfigs;

import java.util.Map;

/**
 * Reports the game's role data to the SDK's server.
 */
public class EvvaVioSubmitExtra {

	/**
	 * Runs on the caller's thread; true when the server took it.
	 */
	public static boolean submitExtraY(int dataType, UserExtraData extraData) {
		// The role ID is the signed extension.
		Map<String, String> params = ReQueenApi.signedParams(extraData.getRoleID());
		ReQueenApi.put(params, "dataType", dataType);
		ReQueenApi.put(params, "serverID", extraData.getServerID());
		ReQueenApi.put(params, "serverName", extraData.getServerName());
		ReQueenApi.put(params, "roleName", extraData.getRoleName());
		ReQueenApi.put(params, "roleLevel", extraData.getRoleLevel());
		ReQueenApi.put(params, "moneyNum", extraData.getMoneyNum());
		// vip is filled from getOthers.
		ReQueenApi.put(params, "vip", extraData.getOthers());
		ReQueenApi.put(params, "gameName", extraData.getGameName());
		// The post blocks this thread until the server answers or the request fails.
		return ReQueenApi.report(UConfigs.LEVELFLOW_LOG, params);
	}
}
