package com.evvavio.sdk.application.multi;

import android.content.Context;
import android.content.res.Configuration;

import com.evvavio.sdk.application.YHApplicationCast;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;

/**
 * Same behaviour as YHApplicationCast; its lifecycle overrides hand each event to the parent once.
 */
public class DuMultiDex extends YHApplicationCast {

    /**
     * Left empty, so DuMultiDexApplication's call does nothing.
     */
    public static void install(DuMultiDexApplication duMultiDexApplication) {

    }

    @Override
    public void onCreate() {
        // super.onCreate registers the listener and calls SDKAppCreate.
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super sends the base context to the SDK before attaching it.
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // As with create, super hands the configuration change to the SDK.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Object toObjectListeners(Object object) {
        return object;
    }

    @Override
    public Object waitTime(String time) {
        return time;
    }

    String returns;
    @Override
    public Object loadSDKTipListeners(String channel, String applicationClass, String packageName) {
        // Same fixed inputs as the parent, so the result is the same. This field hides the
        // parent's returns.
        returns = JavaEncryptAppUtils.encodingMD5("com.evvavio.sdk.YHApplication","com.evvavio.sdk","#wl_sdk");
        return returns;
    }

    @Override
    public String loadSDK() {
        return returns;
    }
}
