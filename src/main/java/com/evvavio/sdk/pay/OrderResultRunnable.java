/*
 * Handles an order-lookup result using OrderTask's package-level access to its retry counter and
 * callback. A null order retries with a new OrderTask while the counter is below 3, and otherwise
 * shows a toast. A non-null others goes to initPay. Otherwise the order ID, extension and product
 * ID are copied into payParams, the counter is reset, and OnPay is called. Only
 * OrderTask.onGotOrder increments the counter; this class only reads it.
 */
package com.evvavio.sdk.pay;

import android.widget.Toast;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.EvvaVioOrderBean;
import com.evvavio.sdk.plugin.rabbit.EvvaVioDuPay;
import com.evvavio.sdk.ui.WebViewActivity;

final class OrderResultRunnable implements Runnable {
	private final YHPayParams payParams;

	private final EvvaVioOrderBean order;
	private OrderTask orderTask;

	OrderResultRunnable(OrderTask orderTask, EvvaVioOrderBean order, YHPayParams payParams) {
		this.orderTask = orderTask;
		this.order = order;
		this.payParams = payParams;
	}
	@Override
	public final void run() {
		if (order == null) {
			String time = System.currentTimeMillis() + "";
			new EvvaVioOrderBean(time, "", "");
			YHLogger.getInstance().setTesting(4086, 4, "" + time);
			YHLogger.getInstance().e("" + time);
			if (OrderTask.getOrderAttempts() < 3) {
				new OrderTask().execute(payParams);
			} else {
				Toast.makeText(YHSDK.getInstance().getContext(),
						"", Toast.LENGTH_SHORT).show();
			}
		} else if (order != null) {

			if (order.getOthers() != null) {
				EvvaVioDuPay.getInstance().initPay(order.getOthers(), WebViewActivity.OPEN_TYPE_MSDK);
			} else {
				payParams.setOrderID(order.getOrder());
				payParams.setExtension(order.getExtension());
				// "".equals(null) is false, so a null product ID takes the else branch and is
				// passed to setProductId as null. Only an exact empty string skips it.
				if ("".equals(order.getProudctId())) {
					YHLogger.getInstance().setTesting(4086, 1, "");
				} else {
					payParams.setProductId(order.getProudctId());
					YHLogger.getInstance().setTesting(4086, 1, "" + order.getProudctId());
				} 
				YHLogger.getInstance().setTesting(4086, 3, "" + order.getOrder() + "\n" + order.getExtension());
				YHLogger.getInstance().i("");
				YHLogger.getInstance().setTesting(4086, 1, "");
				// Resets the counter to 1 before paying, so the next purchase starts with its full
				// retry allowance.
				OrderTask.setOrderAttempts(1);
				// getOnPays reads the static callback, which is the one most recently set through
				// setOnPays on any OrderTask.
				OrderTask.getOnPays(orderTask).onPay(payParams);
				
			}
		}
	}
}
