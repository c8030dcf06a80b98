package com.evvavio.sdk.application;

import android.content.Context;

import com.evvavio.sdk.YHLogger;

/**
 * Logs an uncaught exception, then hands it to the handler that was installed before it, so the
 * application's own crash handling still runs.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		// Saved before replacing it. Call init once: a second call saves this handler as the
		// earlier one, and it would then pass each exception back to itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		YHLogger.getInstance().e("uncaught exception in " + thread.getName() + ": " + ex);
		// With no earlier handler the exception is only logged, and the thread ends when this
		// returns.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
