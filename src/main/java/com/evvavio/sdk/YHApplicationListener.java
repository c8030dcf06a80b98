package com.evvavio.sdk;

/**
 * Implemented by the Application classes that start the SDK.
 */
public interface YHApplicationListener {
	/**
	 * YHSDK calls loadSDKTipListeners from SDKAppCreate and logs what it returns.
	 */
	Object toObjectListeners(Object object);

	Object waitTime(String time);

	/**
	 * Computes the application's key; the arguments may be ignored.
	 */
	Object loadSDKTipListeners(String channel, String applicationClass, String packageName);

	/**
	 * The key last computed by loadSDKTipListeners.
	 */
	String loadSDK();
}
