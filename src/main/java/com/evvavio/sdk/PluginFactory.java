package com.evvavio.sdk;

import android.app.Activity;

/**
 * Creates the plugins that the SDK config names by type: EVVAVIO_PLUGIN_1 user, EVVAVIO_PLUGIN_2
 * pay, EVVAVIO_PLUGIN_5 analytics.
 */
public class PluginFactory {
	private static PluginFactory instance;

	private PluginFactory() {
	}

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	/**
	 * The plugin class of that type, created with the SDK's activity, or null when the config names
	 * none or it can't be created.
	 */
	public Object initPlugin(int type) {
		// Needs the config read by SDKAppAttachBaseContext first; before that getSDKParams is
		// null. Type 3, for example, looks up EVVAVIO_PLUGIN_3.
		String className = YHSDK.getInstance().getSDKParams().getString("EVVAVIO_PLUGIN_" + type);
		if (className == null) {
			YHLogger.getInstance().i("no plugin of type " + type);
			return null;
		}
		try {
			// The class needs a public constructor taking one Activity. It is given YHSDK's
			// context, which is null until YHSDK.init.
			return Class.forName(className).getConstructor(Activity.class).newInstance(YHSDK.getInstance().getContext());
		} catch (Exception e) {
			YHLogger.getInstance().e("plugin " + className + " error: " + e.getMessage());
			return null;
		}
	}
}
