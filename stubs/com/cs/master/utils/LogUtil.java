/* Stand-in for the CSMaster host framework's log (outside code). */
package com.cs.master.utils;

import android.util.Log;

public class LogUtil {
	public static void i(String msg) {
		Log.i("CSMaster", msg);
	}
}
