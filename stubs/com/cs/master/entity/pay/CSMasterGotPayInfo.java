/* Stand-in for the CSMaster host framework's order answer (outside code). */
package com.cs.master.entity.pay;

public class CSMasterGotPayInfo {
	private String orderId;
	private String amount;

	public CSMasterGotPayInfo(String orderId, String amount) {
		this.orderId = orderId;
		this.amount = amount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getAmount() {
		return amount;
	}
}
