package com.mirorix.sj.utils;

import android.content.Context;

/**
 * Resource ids by name in the app's own package; 0 where there is none.
 */
public class ResourceHelper {

	/**
	 * A style's id.
	 */
	public static int getIdentifier(Context context, String name) {
		// Looks up the style type only.
		return getResourceId(context, name, "style");
	}

	public static int getLayoutId(Context context, String name) {
		return getResourceId(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getResourceId(context, name, "id");
	}

	public static int getStringId(Context context, String name) {
		return getResourceId(context, name, "string");
	}

	private static int getResourceId(Context context, String name, String type) {
		// Looked up by name on every call. A 0 handed on to a view or inflater fails there, not
		// here.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
