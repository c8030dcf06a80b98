/*
 * Application subclass that registers itself as the SDK's application listener and relays its
 * create, attach and configuration-change events to the YHSDK singleton. It also answers the
 * listener queries, returning the given object or time unchanged and handing out the string that
 * loadSDKTipListeners stores.
 */
package com.evvavio.sdk.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.evvavio.sdk.YHApplicationListener;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;

public class YHApplicationCast  extends Application implements YHApplicationListener {

    @Override
    public void onCreate() {
        super.onCreate();
        YHSDK.getInstance().setYHApplicationListener(this);
        YHSDK.getInstance().SDKAppCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The SDK receives the base context before super.attachBaseContext runs, so at that point
        // this Application's own context is not yet attached.
        YHSDK.getInstance().SDKAppAttachBaseContext(this,base);
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        YHSDK.getInstance().SDKAppConfigurationChangedSDK(this,newConfig);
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
        returns = JavaEncryptAppUtils.encodingMD5("com.evvavio.sdk.YHApplication","com.evvavio.sdk","#wl_sdk");
        return returns;
    }

    @Override
    public String loadSDK() {
        return returns;
    }

}
