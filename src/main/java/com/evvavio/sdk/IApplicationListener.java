package com.evvavio.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The channel's proxy application: YHSDK creates the class named in the SDK config and calls it
 * from the game's Application.
 */
public interface IApplicationListener {
	/**
	 * Called with the base context from SDKAppAttachBaseContext; onProxyCreate follows from
	 * SDKAppCreate.
	 */
	void onProxyAttachBaseContext(Context context);

	void onProxyCreate();

	void onProxyConfigurationChanged(Configuration configuration);
}
