package com.evvavio.sdk.utils;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.EvvaVioOrderBean;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.verify.ReQueenApi;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the SDK's server for order numbers.
 */
public class EvvaVioOrderUtils {

	/**
	 * An order for the channel's own pay, from the configured pay server.
	 */
	public static EvvaVioOrderBean getOrder(YHPayParams payParams) {
		return getOrder(payParams, YHSDK.getInstance().getPayURL(), UConfigs.PAY_ORDERS);
	}

	/**
	 * Sends the pay parameters, signed with the app key, to path on the server at url. The answer
	 * is an order with its extension, or a pay page in others; null when the server gives none.
	 */
	public static EvvaVioOrderBean getOrder(YHPayParams payParams, String url, String path) {
		// Only appID, channelID and the extension go into the sign; the fields put after it are
		// sent but not signed.
		Map<String, String> params = ReQueenApi.signedParams(payParams.getExtension());
		ReQueenApi.put(params, "productID", payParams.getProductId());
		ReQueenApi.put(params, "productName", payParams.getProductName());
		ReQueenApi.put(params, "productDesc", payParams.getProductDesc());
		ReQueenApi.put(params, "price", payParams.getPrice());
		ReQueenApi.put(params, "buyNum", payParams.getBuyNum());
		ReQueenApi.put(params, "coinNum", payParams.getCoinNum());
		ReQueenApi.put(params, "serverID", payParams.getServerId());
		ReQueenApi.put(params, "serverName", payParams.getServerName());
		ReQueenApi.put(params, "roleID", payParams.getRoleId());
		ReQueenApi.put(params, "roleName", payParams.getRoleName());
		ReQueenApi.put(params, "roleLevel", payParams.getRoleLevel());
		ReQueenApi.put(params, "vip", payParams.getVip());
		// When the post gives nothing back, there is no order.
		String result = EvvaVioHttpUtils.httpPost(url + path, params);
		if (result == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(result);
			// Only state 1 counts as accepted here. Any other state is logged with the whole
			// answer.
			if (json.getInt("state") != 1) {
				YHLogger.getInstance().e("order refused: " + result);
				return null;
			}
			JSONObject data = json.getJSONObject("data");
			// A pay page in others wins, and orderID and the other fields are then not read.
			if (data.has("others")) {
				return new EvvaVioOrderBean(data.getString("others"));
			}
			// All four keys must be present. A missing one throws JSONException, which is logged
			// and gives null.
			return new EvvaVioOrderBean(data.getString("orderID"), data.getString("extension"), data.getString("flag"),
					data.getString("checkY"));
		} catch (JSONException e) {
			YHLogger.getInstance().e("order answer error: " + e.getMessage());
			return null;
		}
	}
}
