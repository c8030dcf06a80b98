/*
 * Uncaught-exception handler: logs the throwable via the application, relaunches its reported top
 * activity when one exists, then exits the application.
 */
package com.evvavio.sdk;

import android.content.pm.PackageManager;

final class RelaunchCrashHandler implements Thread.UncaughtExceptionHandler {
    private YHApplication application;

    RelaunchCrashHandler(YHApplication application) {
        this.application = application;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        application.writeErrorLog(th);
        String topActivity = application.getTopActivity(application.getApplicationContext());
        if (topActivity != null) {
            try {
                // A NameNotFoundException here is swallowed so that the exit below still runs.
                application.openApp(topActivity);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        application.exit();
    }
}
