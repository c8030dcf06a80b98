package com.evvavio.sdk.verify;

import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;
import com.evvavio.sdk.utils.sp.YHSharedPreferencess;
import com.evvavio.sdk.verify.interfaces.IPayStateByGone;

import org.json.JSONObject;

/**
 * Asks the SDK's server for the state of the order that OrderTask saved before opening the pay
 * page.
 */
public class EvvaVioPayVerify {

	/**
	 * Asks off the main thread; the answer reaches goPay on the main thread.
	 */
	public static void getPayState(final IPayStateByGone goPay) {
		// Read on the caller's thread before the request starts. If nothing is stored, payParams
		// is null and the request fails, reaching getPayResultByErrCatch.
		final YHPayParams payParams = (YHPayParams) YHSharedPreferencess
				.getSharedPreferencesByObject(YHSDK.getInstance().getContext(), "");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String result = EvvaVioHttpUtils.httpGet(YHSDK.getInstance().getPayURL() + UConfigs.PAY_STATE,
							ReQueenApi.signedParams(payParams.getOrderID()));
					JSONObject json = new JSONObject(result);
					// Paid only when both the answer's state and data.payState are 1. Anything
					// else goes to getPayResultByFailed with the raw answer.
					final boolean paid = json.getInt("state") == 1 && json.getJSONObject("data").getInt("payState") == 1;
					YHSDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							if (paid) {
								goPay.getPayResultBySuc(payParams);
							} else {
								goPay.getPayResultByFailed(result);
							}
						}
					});
				} catch (final Exception e) {
					YHSDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							goPay.getPayResultByErrCatch(e);
						}
					});
				}
			}
		}).start();
	}
}
