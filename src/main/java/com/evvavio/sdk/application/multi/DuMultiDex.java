package com.evvavio.sdk.application.multi;

import android.content.Context;
import android.content.res.Configuration;

import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.application.YHApplicationCast;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;

/**
 * Same behaviour as YHApplicationCast, with its lifecycle overrides repeated here.
 */
public class DuMultiDex extends YHApplicationCast {

    /**
     * Left empty, so DuMultiDexApplication's call does nothing.
     */
    public static void install(DuMultiDexApplication duMultiDexApplication) {

    }

    @Override
    public void onCreate() {
        // super.onCreate already registers the listener and calls SDKAppCreate once. These lines
        // make both happen a second time.
        super.onCreate();
        YHSDK.getInstance().setYHApplicationListener(this);
        YHSDK.getInstance().SDKAppCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Together with the call in super, this sends the base context to the SDK twice before
        // attaching it.
        YHSDK.getInstance().SDKAppAttachBaseContext(this,base);
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // As with create, the SDK gets the configuration change twice, once here and once in
        // super.
        YHSDK.getInstance().SDKAppConfigurationChangedSDK(this,newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Object toObjectListeners(Object object) {
        return object;
    }

    @Override
    public Object waitTime(String waitT) {
        return waitT;
    }

    String returns;
    @Override
    public Object loadSDKTipListeners(String newTrans, String loadSDKClass, String toName) {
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
