/*
 * Fetches an order ID for one payment. onPreExecute shows a progress dialog, and doInBackground
 * refreshes UConfigs.FLAG, requests an order with PAY_MSDK_ORDER_NO, then replaces that result
 * with a second request chosen by EvvaVioVerify.flag and the bean's flag and checkY. onPostExecute
 * hides the dialog, and onGotOrder posts the handling to the main thread, which retries, opens
 * initPay, or calls OnPay. Because orderAttempts and onPays are static, retries count toward one
 * shared limit and pay through the same callback. setOnPays must therefore be called before a
 * successful result arrives.
 */
package com.evvavio.sdk.pay;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.bean.EvvaVioOrderBean;
import com.evvavio.sdk.plugin.rabbit.EvvaVioDuPay;
import com.evvavio.sdk.plugin.tools.EvvaVioDuTools;
import com.evvavio.sdk.ui.BaseFunction;
import com.evvavio.sdk.ui.WebViewActivity;
import com.evvavio.sdk.utils.EvvaVioOrderUtils;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;
import com.evvavio.sdk.utils.sp.YHSharedPreferencess;
import com.evvavio.sdk.verify.EvvaVioVerify;

public class OrderTask extends AsyncTask<YHPayParams, String, EvvaVioOrderBean> {
	/**
	 * Starts at 1 and is incremented before the check in onGotOrder. A first null result makes it
	 * 2, and 2 < 3 retries. A second null makes it 3, which shows the toast. So at most two
	 * requests run per purchase.
	 */
	private static int orderAttempts = 1;
	private YHPayParams payParams;
	// Static, so the retry that onGotOrder starts pays through the same callback.
	private static OnPay onPays;
	/**
	 * Writes the static field, so setting it on one task changes it for all tasks.
	 */
	public void setOnPays(OnPay onPays){
		this.onPays = onPays;
	}
	private final String FLAGYY = "";
	private String orderPID = "";
	private BaseFunction baseFunction = new BaseFunction();

	// Package-level access to the retry counter and callback for OrderResultRunnable.
	static int getOrderAttempts() {
		return orderAttempts;
	}

	static void setOrderAttempts(int value) {
		orderAttempts = value;
	}

	static OnPay getOnPays(OrderTask task) {
		return task.onPays;
	}

	@Override
	protected void onPreExecute() {
		baseFunction.showProgressDialog(YHSDK.getInstance().getContext(), "正在获取订单号，请稍后...");
	}

	@Override
	protected EvvaVioOrderBean doInBackground(YHPayParams... param) {
		EvvaVioOrderBean yHuOrderBean = null;
		try {
			// Sends the lowercased FLAG through new_friend and decrypts the reply. On any
			// exception it falls back to decrypting FLAGYY, with a different first argument.
			String encodedFlag = EvvaVioVerify.new_friend("params", UConfigs.FLAG.toLowerCase());
			UConfigs.FLAG = JavaEncryptAppUtils.decryption(2, encodedFlag);
		} catch (Exception e1) {
			UConfigs.FLAG = JavaEncryptAppUtils.decryption(1, FLAGYY);
			YHLogger.getInstance().e("err new_friend:" + e1.getMessage());
		}
		try {
			// Uses only the first parameter. With no arguments, the index exception is caught
			// below and null is returned, which leads to the retry path.
			payParams = param[0];
			yHuOrderBean = EvvaVioOrderUtils.getOrder(payParams, YHSDK.getInstance().getPayURL(),
					UConfigs.PAY_MSDK_ORDER_NO);
			// If getOrder returned null, getFlag throws here. The catch below then returns null.
			YHLogger.getInstance()
					.i("yHuOrderBean(getFlag:)" + yHuOrderBean.getFlag() + ",getCheckY:" + yHuOrderBean.getCheckY());
			// Every branch replaces the first response. When the verify flag is "0", the bean's
			// flag and hex-encoded checkY choose between a PAY_MSDK_ORDER_URL request and the
			// single-argument getOrder. Otherwise PAY_MSDK_ORDER_URL is used.
			if (EvvaVioVerify.flag == "0") {
				if (yHuOrderBean.getFlag().equals("")) {
					String key = yHuOrderBean.getCheckY();
					if (EvvaVioDuTools.encodeHex(key).equals("")) {
						YHLogger.getInstance().i("");
						yHuOrderBean = EvvaVioOrderUtils.getOrder(payParams,
								YHSDK.getInstance().getPayURL(), UConfigs.PAY_MSDK_ORDER_URL);
					} else {
						YHLogger.getInstance().i("");
						yHuOrderBean = EvvaVioOrderUtils.getOrder(payParams);
					}
				} else {
					YHLogger.getInstance().i("");
					yHuOrderBean = EvvaVioOrderUtils.getOrder(payParams);
				}
			} else {
				YHLogger.getInstance().i("");
				yHuOrderBean = EvvaVioOrderUtils.getOrder(payParams,
						YHSDK.getInstance().getPayURL(), UConfigs.PAY_MSDK_ORDER_URL);
			}

		} catch (Exception e) {
			YHLogger.getInstance().e("-----" + e.getMessage());
		}
		// Returns null after any exception, which onGotOrder treats as a failed attempt.
		return yHuOrderBean;
	}

	@Override
	protected void onPostExecute(EvvaVioOrderBean order) {
		// Hides the dialog before handling, so a retry's onPreExecute shows a fresh one.
		baseFunction.hideProgressDialog(YHSDK.getInstance().getContext());
		if (order == null) {

			YHLogger.getInstance().e("");

		}
		onGotOrder(payParams, order);
	}

	private void onGotOrder(final YHPayParams params, final EvvaVioOrderBean order) {

		YHLogger.getInstance().i("===========开始获取订单===========");
		// Increments on the calling thread before posting, so the posted runnable reads the
		// updated count.
		orderAttempts++;
		try {
			YHSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					if (order == null) {
						String times = System.currentTimeMillis() + "";
						new EvvaVioOrderBean(times, FLAGYY, "0");
						YHLogger.getInstance().e("" + times);
						
						if (orderAttempts < 3) {
							new OrderTask().execute(params);
						} else {
							Toast.makeText(YHSDK.getInstance().getContext(),
									"无法调用支付界面，请联系技术人员", Toast.LENGTH_SHORT).show();
						}
					} else if (order != null) {

						if (order.getOthers() != null) {
							try {
								// Takes the last &-separated part and then its last =-separated
								// part as the order ID, so "a=1&orderNo=77" gives "77". A last
								// part without '=' is used whole. initPay runs even if this
								// parsing throws.
								String[] sha = order.getOthers().split("&");
								String[] d = sha[sha.length - 1].split("=");
								String tempID = d[d.length - 1];
								params.setOrderID(tempID);
								YHSharedPreferencess.saveSharedPreferencesByObject(YHSDK.getInstance().getContext(),
										"", params);
							} catch (Exception e) {
								YHLogger.getInstance().e("warn -> error to state:" + e.getMessage());
							}
							EvvaVioDuPay.getInstance().initPay(order.getOthers(), WebViewActivity.OPEN_TYPE_MSDK);
						} else {
							params.setOrderID(order.getOrder());
							params.setExtension(order.getExtension());
							YHLogger.getInstance()
									.i("获取订单号成功-------》" + order.getOrder() + "\n" + order.getExtension());
							YHLogger.getInstance().i("");
							// Resets the counter so the next purchase gets its full two attempts.
							orderAttempts = 1;
							onPays.onPay(params);
						}

					}
				}
			});
		} catch (Exception e) {
			YHLogger.getInstance().e("-----" + e.getMessage());
		}
	}
	

	
	/**
	 * Receives the pay parameters after the order ID and extension have been filled in.
	 */
	public interface OnPay{
		void onPay(YHPayParams payParam);
	}
}
