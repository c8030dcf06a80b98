package com.evvavio.sdk;

import java.util.Map;

/**
 * The SDK config (assets/EVVAVIO_CONFIGS.ini) as key=value pairs.
 */
public class SDKParams {
	/**
	 * The map is held, not copied, so later changes to it show here.
	 */
	private Map<String, String> configs;

	public SDKParams(Map<String, String> configs) {
		this.configs = configs;
	}

	/**
	 * The value of the key, or null when the config has none.
	 */
	public String getString(String key) {
		return configs.get(key);
	}

	/**
	 * True only for "true" (any case) or "1".
	 */
	public boolean getBoolean(String key) {
		String value = getString(key);
		// parseBoolean gives false for null, so a missing key reads false; "yes" and "0" read
		// false too.
		return "1".equals(value) || Boolean.parseBoolean(value);
	}
}
