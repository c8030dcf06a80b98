/*
 * Dialog button handler that reports a payment as successful, with a message listing the pay
 * parameters, and shows the same text in a short toast before closing.
 */
package com.evvavio.sdk.plugin;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;

final class PayResultListener implements DialogInterface.OnClickListener {

	private final YHPayParams payParams;

	/**
	 * The EvvaVioPay argument is not kept.
	 */
	PayResultListener(EvvaVioPay pay, YHPayParams payParams) {
		this.payParams = payParams;
	}

	/**
	 * The message is built twice, once here and once for the toast, so changing one without the
	 * other makes them disagree. The getters are read at click time, so the text reflects the
	 * payParams object as it is then.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		YHSDK
				.getInstance()
				.onResult(
						10,
						"支付成功，具体支付信息如下：购买数量：" + this.payParams.getBuyNum() + "；购买元宝数量：" + this.payParams.getCoinNum() + "；支付金额："
								+ this.payParams.getPrice() + "；产品描述：" + this.payParams.getProductDesc() + "；产品id："
								+ this.payParams.getProductId() + "；产品名称：" + this.payParams.getProductName() + "；角色id："
								+ this.payParams.getRoleId() + "；角色名称：" + this.payParams.getRoleName() + "；区服名称："
								+ this.payParams.getServerName() + "；区服id：" + this.payParams.getServerId());

		// Safe to show a toast here because dialog click callbacks run on the main thread.
		Toast.makeText(
				YHSDK.getInstance().getContext(),
				"支付成功，具体支付信息如下：购买数量：" + this.payParams.getBuyNum() + "；购买元宝数量：" + this.payParams.getCoinNum()
						+ "；支付金额：" + this.payParams.getPrice() + "；产品描述：" + this.payParams.getProductDesc() + "；产品id："
						+ this.payParams.getProductId() + "；产品名称：" + this.payParams.getProductName() + "；角色id："
						+ this.payParams.getRoleId() + "；角色名称：" + this.payParams.getRoleName() + "；区服名称："
						+ this.payParams.getServerName() + "；区服id：" + this.payParams.getServerId(), Toast.LENGTH_SHORT)
				.show();

		dialog.dismiss();
	}
}
