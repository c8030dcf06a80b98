/*
 * Static strings used by the SDK: endpoint paths passed alongside a base URL (as OrderTask does
 * with the PAY_ entries), report action names, and the mutable FLAG.
 */
package com.evvavio.sdk.bean;

public class UConfigs {
	/**
	 * Is the only non-final field. OrderTask reads it lowercased in doInBackground and then
	 * overwrites it with a decrypted value on the background thread.
	 */
	public static String FLAG ="";
	public static final String EMPTY_VALUE_1="";
	public static final String EMPTY_VALUE_2="";
	public static final String EMPTY_VALUE_3="";
	public final static String TYPE_SYSTEM = "0";
	public final static String LEVELFLOW_LOG = "log/levelFlow.html";
	
	public static final String URL_KEY = "";
	public static final String URL_CONNECTION = EMPTY_VALUE_1;
	public static final String UPDATE_VERSION = "api/checkGameUpdate.html";

	public static final String LOG_NEW_FRIEND = "/api/info.do";

	public static final String UP_LEVEL = "reportLevel";

	public static final String UP_RELOG = "reportLog";
	
	public static final String UP_TIMES = "reportDuration";
	
	public static final String UP_NEW = EMPTY_VALUE_2;
	
	public static final String UP_SA = "https://report.gamestats.example/";
		/**
		 * OrderTask sends its first request with PAY_MSDK_ORDER_NO and may follow up with
		 * PAY_MSDK_ORDER_URL.
		 */
		public static final String PAY_ORDERS = "pay/getOrderID.html";
		public static final String PAY_MSDK_ORDER_URL = "pay/getOrderUrlApps.html";
		public static final String PAY_MSDK_ORDER_NO = "pay/getOrderNo.html";
		public static final String PAY_STATE = "pay/status.html";
}
