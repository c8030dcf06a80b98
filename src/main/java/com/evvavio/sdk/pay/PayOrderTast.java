/*
 * Exposes one eagerly created instance whose getIPayStateCallback forwards the callback to
 * EvvaVioPayVerify.getPayState and logs any exception's message instead of propagating it.
 */
package com.evvavio.sdk.pay;

import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.verify.EvvaVioPayVerify;
import com.evvavio.sdk.verify.interfaces.IPayStateByGone;

public class PayOrderTast {

    private PayOrderTast(){}
			 
    public static PayOrderTast instance = new PayOrderTast();
		
    public static PayOrderTast getInstance(){
			return instance;
	}
	
	 /**
	  * 支付状态回调
	  * @param goPay
	  */
		public void getIPayStateCallback( IPayStateByGone goPay ) {
	
			try {
				EvvaVioPayVerify.getPayState(goPay);
			} catch (Exception e) {
				YHLogger.getInstance().e(e.getMessage());
			}
				
		}
}
