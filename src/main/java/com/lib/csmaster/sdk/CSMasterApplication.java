/*
 * Connects the app process to YHSDK and answers YHSDK's application-listener callbacks.
 * attachBaseContext loads the "appName" config value before YHSDK attaches. onCreate registers
 * this object as listener, then starts YHSDK. loadSDKTipListeners hashes appName, the package name
 * and a fixed tag with JavaEncryptAppUtils.encodingMD5 and keeps the result, which loadSDK returns
 * afterwards.
 */
package com.lib.csmaster.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.cs.master.entity.CSMasterSDKConfigInfo;
import com.cs.master.utils.ConfigUtil;
import com.evvavio.sdk.YHApplicationListener;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;

public class CSMasterApplication extends Application implements YHApplicationListener {


    private CSMasterSDKConfigInfo configInfo;
    private String returns;

    private String[] getConfigKeys() {
        return new String[]{"appName"};
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Android runs attachBaseContext before onCreate, and the listener is only registered in
        // onCreate, so configInfo is set before loadSDKTipListeners can read it.
        configInfo = ConfigUtil.loadConfig(base, getConfigKeys());
        YHSDK.getInstance().SDKAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener is set before SDKAppCreate, so it is already in place while creation runs.
        YHSDK.getInstance().setYHApplicationListener(this);
        YHSDK.getInstance().SDKAppCreate(this);
    }

    @Override
    public Object toObjectListeners(Object object) {
        return object;
    }

    @Override
    public String loadSDK() {

        // Stays null until loadSDKTipListeners has run once.
        return returns;
    }

    @Override
    public Object waitTime(String time) {

        return time;
    }

    @Override
    public Object loadSDKTipListeners(
            String channel,
            String applicationClass,
            String packageName) {
        // The channel, applicationClass and packageName arguments are not part of the hash; the
        // package name comes from getPackageName instead.
        return returns = JavaEncryptAppUtils.encodingMD5((String) configInfo.getSdkConfigMap().get("appName"), getPackageName(), "csgame_app");



    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YHSDK.getInstance().SDKAppConfigurationChangedSDK(this, newConfig);
    }

}
