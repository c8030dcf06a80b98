/*
 * Reads the screen height in pixels from the display metrics of the given context. getInstance
 * builds a new wrapper on every call, so callers share nothing.
 */
package com.evvavio.sdk.utils.phone;

import android.content.Context;

public class PhoneWindowManagerUtils {
	private Context context;

	private PhoneWindowManagerUtils(Context context) {
		this.context = context;
	}

	public static PhoneWindowManagerUtils getInstance(Context context) {
		return new PhoneWindowManagerUtils(context);
	}

	/**
	 * The screen's height in pixels.
	 */
	public int getWindowHeight() {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
