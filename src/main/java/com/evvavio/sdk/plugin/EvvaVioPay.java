/*
 * Runs payment requests for the game and reports their outcome through YHSDK.onResult, using code
 * 10 for success and 11 for failure. init loads plugin 2. When the SDK reports that "pay" is
 * unsupported, pay shows a local test dialog. Otherwise it starts an order: executePayTast creates
 * a new OrderTask, registers this object both as the task's OnPay listener and as the pay page's
 * result callback, and executes the task with the params. onPay then hands the params to the
 * plugin, and the three IPayStateByGone callbacks turn page results into onResult codes.
 */
package com.evvavio.sdk.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evvavio.sdk.IPay;
import com.evvavio.sdk.PluginFactory;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.pay.OrderTask;
import com.evvavio.sdk.ui.WebViewActivity;
import com.evvavio.sdk.utils.WriterLogUp;
import com.evvavio.sdk.verify.interfaces.IPayStateByGone;

/**
 * @Description 充值支付模块
 */
public class EvvaVioPay implements OrderTask.OnPay, IPayStateByGone {
	
	private static EvvaVioPay instance = null;
	
	/**
	 * Set by init; pay and onCallback check it before starting an order, but onPay uses it without
	 * any check.
	 */
	private IPay payPlugin;
	
	/**
	 * Replaced by a new OrderTask on every executePayTast call, so the task created in getInstance
	 * is never the one that gets executed.
	 */
	private static OrderTask orderTasks = null;
	
	
	private EvvaVioPay(){
		
	}
	
	public static EvvaVioPay getInstance(){
		if(instance == null){
			instance = new EvvaVioPay();
			orderTasks = new OrderTask();
		}
		return instance;
	}
	
	
	//执行充值网络请求
	public void executePayTast(YHPayParams mParams){
		//执行充值网络请求
		orderTasks = new OrderTask();
		
		// Both listeners are registered before execute so that the task callback and the pay page
		// result reach this instance. An exception while starting is only logged, so the caller
		// then gets no onResult at all.
		try {
			YHLogger.getInstance().i("-----------EvvaVioPay pay()获取订单-----------");
			orderTasks.setOnPays(EvvaVioPay.this);
			// The pay page, when the server answers one, reports its result here.
			WebViewActivity.setGoPay(EvvaVioPay.this);
			orderTasks.execute(mParams);
			
		} catch (Exception e) {
			YHLogger.getInstance().e("# " + e.getMessage());
		
		}
	}
	
	public void init(){
		payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
	}
	
	public boolean isSupport(String method){
		if(payPlugin == null){
			return false;
		}
		YHLogger.getInstance().i("EvvaVioPay method %s:" + method);
		return payPlugin.isSupportMethod(method);
	}
	

	/**
	 * Records a PAY statistic and logs every request field, then takes one of three branches: a
	 * test dialog when "pay" is unsupported, a log-only return when no plugin is loaded, or a real
	 * order request.
	 */
	public void pay(final YHPayParams data) {
		
		//统计
		WriterLogUp.getInstall().recordData(WriterLogUp.PAY);
		
		YHLogger.getInstance().t("pay方法被CP调用,请检查传入参数是否有误");
		YHLogger.getInstance().t("****YHPayParams Print Begin****");
		YHLogger.getInstance().t("productId=" + data.getProductId());
		YHLogger.getInstance().t("productName=" + data.getProductName());
		YHLogger.getInstance().t("productDesc=" + data.getProductDesc());
		YHLogger.getInstance().t("price=" + data.getPrice());
		YHLogger.getInstance().t("buyNum=" + data.getBuyNum());
		YHLogger.getInstance().t("coinNum=" + data.getCoinNum());
		YHLogger.getInstance().t("serverId=" + data.getServerId());
		YHLogger.getInstance().t("serverName=" + data.getServerName());
		YHLogger.getInstance().t("roleId=" + data.getRoleId());
		YHLogger.getInstance().t("roleName=" + data.getRoleName());
		YHLogger.getInstance().t("roleLevel=" + data.getRoleLevel());
		YHLogger.getInstance().t("vip=" + data.getVip());
		YHLogger.getInstance().t("extension=" + data.getExtension());
		YHLogger.getInstance().t("****YHPayParams Print End****");

		if (!YHSDK.getInstance().isPaySupport("pay")) {
			YHLogger.getInstance().t("-----------模拟user pay()-----------");

			AlertDialog.Builder basicPayBuilder = new AlertDialog.Builder(
					YHSDK.getInstance().getContext());
			basicPayBuilder.setTitle("测试支付");
			basicPayBuilder.setMessage(data.info());
			basicPayBuilder.setCancelable(true);

			//确认支付
			basicPayBuilder.setPositiveButton("确定支付",
					new DialogInterface.OnClickListener() {
						// Reports success code 10, the same code getPayResultBySuc sends; no order
						// or network request happens on this test path.
						public void onClick(DialogInterface dialog,
								int which) {
							//执行支付通知回调
							YHSDK.getInstance().onResult(10, "支付成功");
							Toast.makeText(
									YHSDK.getInstance().getContext(),
									"需要二次处理后才能测试支付功能", Toast.LENGTH_SHORT)
									.show();
							dialog.dismiss();
							
						}
					});
			
			//取消支付
			basicPayBuilder.setNeutralButton("取消支付",
					new DialogInterface.OnClickListener() {
						// Code 11 is the failure code, also used by the failure and exception
						// callbacks below.
						public void onClick(DialogInterface dialog, int which) {
							YHSDK.getInstance().onResult(11, "支付失败,取消支付");
							dialog.dismiss();
						}
					});
			
			basicPayBuilder.show();
			
		} else if (payPlugin == null) {
			YHLogger.getInstance().i("-----------this.payPlugin == null -----------");
		} else {
			YHLogger.getInstance().i("-----------EvvaVioPay pay()-----------");
			try {
				// Failures while starting the order are recorded as a PAY statistic prefixed
				// "error-" and are not rethrown.
				getOrderID(data);
			} catch (Exception e) {
				//统计
				WriterLogUp.getInstall().recordData(WriterLogUp.PAY, "error-" + e.getMessage());
				YHLogger.getInstance().e("error: " + e.getMessage());
			}
		}

	}
	
	/**
	 * Unlike pay, this path skips the support check and the test dialog; when no plugin is loaded,
	 * it shows toastStr as a long toast instead of starting an order.
	 */
	public void onCallback(final String toastStr,final YHPayParams data){
		
		//统计
		WriterLogUp.getInstall().recordData(WriterLogUp.PAY);
		
		YHLogger.getInstance().i("EvvaVioPay is %s:" + YHSDK.getInstance().isPaySupport("pay"));
		
		if (payPlugin == null) {
			YHLogger.getInstance().i("-----------this.payPlugin == null -----------");
			Toast.makeText(YHSDK.getInstance().getContext(), ""+toastStr,Toast.LENGTH_LONG).show();
			
		} else {
			YHLogger.getInstance().i("-----------EvvaVioPay pay()-----------");
			
			try {
				getOrderID(data);
			} catch (Exception e) {
				//统计
				WriterLogUp.getInstall().recordData(WriterLogUp.PAY, "error-" + e.getMessage());
				YHLogger.getInstance().e("error: " + e.getMessage());
			}
		}

	}
	
	private void getOrderID(YHPayParams data) {
		
		//执行充值网络请求
		executePayTast(data);
		
	}


	/**
	 * This is the OrderTask.OnPay callback; it relies on payPlugin being non-null, which the pay
	 * and onCallback paths check before they start the task.
	 */
	@Override
	public void onPay(YHPayParams params) {
		payPlugin.pay(params);
	}

	@Override
	public void getPayResultBySuc(YHPayParams payParams) {
		YHSDK.getInstance().onResult(10, "支付成功");
	}

	@Override
	public void getPayResultByFailed(Object param) {
		YHSDK.getInstance().onResult(11, "支付失败");
	}

	@Override
	public void getPayResultByErrCatch(Exception e) {
		YHSDK.getInstance().onResult(11, "支付异常:" + e.getMessage());
	}

}
