/*
 * Single shared logger over android.util.Log. i, d, e, v, w and warn print under one tag, and only
 * while the static DEBUG_MODES is true (XiaomiSDK sets it from its debug parameter); t always
 * prints under the SDK tag. setTesting builds a tag from the calling class, method and line, and
 * logs only when debugFlag is set and its number equals debugNums.
 */
package com.evvavio.sdk;

import android.text.TextUtils;
import android.util.Log;

public class YHLogger {
	private static YHLogger yLogger = null;
    
    public static String customTagPrefix = "Alex Doe Code"; 

    private YHLogger() { 
    } 

    public static YHLogger getInstance() {
        if (yLogger == null) { 
            yLogger= new YHLogger(); 
        }
        return yLogger; 
    }
    private static StackTraceElement getCallerStackTraceElement() {
        // Takes a fixed depth of the current thread's stack, so the frame it returns depends on
        // being called directly from setTesting; calling it from anywhere else shifts which caller
        // the tag shows.
        return Thread.currentThread().getStackTrace()[4];
    }
    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(Line:%d)"; // 占位符
        String callerClazzName = caller.getClassName(); // 获取到类名
        // Keeps the simple class name, so com.evvavio.sdk.XiaomiSDK becomes XiaomiSDK and gives a
        // tag such as XiaomiSDK.exit(Line:42), which is then prefixed with customTagPrefix and a
        // colon unless the prefix is empty.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber()); // 替换
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }
       
	/**
	 * Static, so one switch covers every gated method in the process.
	 */
	public static boolean DEBUG_MODES = false;
	
	private final String TAG = "evvavio";
	private final String TAG_SDK = "YHSDK";
	private final String TAGTEST = "test";
	private final String TAGMSG  = " EvvaVio ";
	private final boolean debugFlag = false;
	private final int debugNums = 3270;
	public void setTesting(int nums, int level, String msg) {
		StackTraceElement caller = getCallerStackTraceElement();
        String  tag = generateTag(caller);

		if(!debugFlag)
			return;
		
        // Both gates are checked after the tag is built, so the stack walk happens on every call.
        if(nums!=debugNums)
        {
        	return;
        }
        
        // There are no breaks, so each case also falls into the cases below it; for example level 4
        // logs at e, v and w.
        switch (level) {
        case 1:
        	android.util.Log.i(tag, msg);
        case 2:
        	android.util.Log.d(tag, msg);
        case 3:
        case 4:
        	android.util.Log.e(tag, msg);
        case 5:
        	android.util.Log.v(tag, msg);
        case 6:
        	android.util.Log.w(tag, msg);
        default:
        	break;
        }
	}

	public boolean isOpenLog() {
		return DEBUG_MODES;
	}
    
	public void i(String msg) {
		if (isOpenLog()) {
			Log.i(TAG, msg);
		}
	}
	
	public void d(String msg) {
		if (isOpenLog()) {
			Log.d(TAG, msg);
		}
	}

	public void e(String msg) {
		if (isOpenLog()) {
			Log.e(TAG, msg);
		}
	}
	
	public void v(String msg) {
		if (isOpenLog()) {
			Log.v(TAG, msg);
		}
	}

	public void w(String msg) {
		if (isOpenLog()) {
			Log.w(TAG, msg);
		}
	}

	/**
	 * Counter used by warn(int); it rests at 1 between calls.
	 */
	int count = 1;
	public void t(String string) {
		Log.d(TAG_SDK, string);
	}

	/**
	 * Prints the message between separator lines.
	 * 
	 * @param msg
	 *            The message to print.
	 */
	public void warn(String msg) {
		if (isOpenLog()) {
			warn(2);
			Log.w(TAG, msg);
			warn(2);
		}
	}

	/**
	 * Prints separator lines.
	 * 
	 * @param count
	 *            The number of lines.
	 */
	public void warn(int count) {
		// Prints count separator lines, so warn(2) prints two and a count below 1 prints none; the
		// field is reset to 1 afterwards.
		while (this.count <= count) {
			Log.w(TAG, TAGMSG + "-");
			this.count++;
		}
		this.count = 1;
	}
}
