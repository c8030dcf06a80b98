package com.evvavio.sdk;

/**
 * Implemented by the Application classes that start the SDK.
 */
public interface YHApplicationListener {
	Object toObjectListeners(Object object);

	Object waitTime(String waitT);

	/**
	 * Computes the application's key; the arguments may be ignored.
	 */
	Object loadSDKTipListeners(String newTrans, String loadSDKClass, String toName);

	/**
	 * The key last computed by loadSDKTipListeners.
	 */
	String loadSDK();
}
