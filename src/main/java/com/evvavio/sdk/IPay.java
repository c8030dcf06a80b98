package com.evvavio.sdk;

/**
 * Pay plugin (type 2 in the SDK config).
 */
public interface IPay {
	/**
	 * Lets a caller ask before calling a pay method this plugin may not support.
	 */
	boolean isSupportMethod(String methodName);

	void pay(YHPayParams payParams);
}
