/*
 * Holds one order-lookup result as plain strings. Each constructor fills a different subset of
 * fields and leaves the rest null, so readers tell the kind of result apart by which getters
 * return null. OrderTask and OrderResultRunnable check getOthers() for non-null before they read
 * the order ID and extension.
 */
package com.evvavio.sdk.bean;

public class EvvaVioOrderBean {
	
	private String order;
	private String others;
	private String flag;
	private String extension;
	private String boss;
	private String checkY;
	private String proudctId;
	/**
	 * Sets the order ID, extension and product ID. Flag, checkY, others and boss stay null.
	 */
	public EvvaVioOrderBean(String orderId, String extension, String proudctId) {
		super();
		this.order = orderId;
		this.extension = extension;
		this.proudctId = proudctId;
	}
	/**
	 * Sets the order ID, extension, flag and checkY. OrderTask reads getFlag() and getCheckY()
	 * from the first order response to pick its second request.
	 */
	public EvvaVioOrderBean(String orderId, String extension, String flag, String checkY) {
		super();
		this.order = orderId;
		this.extension = extension;
		this.checkY = checkY;
		this.flag = flag;
	}

	public EvvaVioOrderBean() {
		super();
	}
	/**
	 * Sets only others. A non-null value sends both result handlers down the initPay path instead
	 * of the order-ID path.
	 */
	public EvvaVioOrderBean(String others) {
		super();
		
		this.others = others;
	
	}
	
	public String getOrder() {
		return order;
	}
	public String getOthers() {
		return others;
	}
	public void setOthers(String others) {
		this.others = others;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getExtension() {
		return extension;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getBoss() {
		return boss;
	}
	public void setBoss(String boss) {
		this.boss = boss;
	}
	public String getCheckY() {
		return checkY;
	}
	public void setCheckY(String checkY) {
		this.checkY = checkY;
	}
	public String getProudctId() {
		return proudctId;
	}
	public void setProudctId(String proudctId) {
		this.proudctId = proudctId;
	}
	
}
