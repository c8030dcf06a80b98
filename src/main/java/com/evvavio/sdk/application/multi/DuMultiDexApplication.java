/*
 * Application that calls DuMultiDex.install with itself right after super.attachBaseContext, so
 * install runs with the base context already attached.
 */
package com.evvavio.sdk.application.multi;

import android.app.Application;
import android.content.Context;

public class DuMultiDexApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);//增加mutidex sdk
        DuMultiDex.install(this);
    }
}
