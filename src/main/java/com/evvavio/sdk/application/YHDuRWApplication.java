/*
 * Abstract Application base that relays its lifecycle to the YHSDK singleton like
 * YHApplicationCast, but calls super first in attach and configuration change, and lets the three
 * strings fed to encodingMD5 be set by constructor or setters. The setonProxy methods let another
 * Application forward its own attach, create and configuration events to the SDK in that order.
 * Subclasses must supply onNeatTrClass. The string computed by loadSDKTipListeners is cached in
 * returns and read back by loadSDK.
 */
package com.evvavio.sdk.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.evvavio.sdk.YHApplicationListener;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;

public abstract class YHDuRWApplication extends Application implements YHApplicationListener {
    /**
     * Defaults used by the no-argument constructor; the three-argument constructor and the setters
     * replace them, and each getter and setter writes a log line.
     */
    private String packNameAClass = "com.evvavio.sdk.DuDu.class";
    private String packName = "com.evvavio.sdk";
    private String packTag  = "#wanglei";

    public YHDuRWApplication() {
        YHLogger.getInstance().i("JuHe Application is OK");
    }

    public YHDuRWApplication(String packNameAClass, String packName, String packTag) {
        this.packName = packName;
        this.packNameAClass = packNameAClass;
        this.packTag = packTag;
        YHLogger.getInstance().i("JuHe Application packNameAClass is "+packNameAClass);
        YHLogger.getInstance().i("JuHe Application packName is "+packName);
        YHLogger.getInstance().i("JuHe Application packTag is "+packTag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YHSDK.getInstance().setYHApplicationListener(this);
        YHSDK.getInstance().SDKAppCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Unlike YHApplicationCast, the base context is attached before the SDK receives it, so
        // this Application's context is usable inside SDKAppAttachBaseContext.
        super.attachBaseContext(base);
        YHSDK.getInstance().SDKAppAttachBaseContext(this,base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YHSDK.getInstance().SDKAppConfigurationChangedSDK(this,newConfig);
    }

    @Override
    public Object toObjectListeners(Object object) {
        return object;
    }

    @Override
    public Object waitTime(String time) {
        return time;
    }

    /**
     * Null until loadSDKTipListeners runs; loadSDK just returns this cached value and does not
     * compute it.
     */
    String returns;
    @Override
    public Object loadSDKTipListeners(String channel, String applicationClass, String packageName) {
        // The channel, applicationClass and packageName arguments are ignored; the result depends
        // only on the current packNameAClass, packName and packTag fields, so changing them later
        // does not update returns until this runs again.
        returns = JavaEncryptAppUtils.encodingMD5(getPackNameAClass(),packName,packTag);
        return returns;
    }

    @Override
    public String loadSDK() {
        return returns;
    }

    public String getPackNameAClass(){
        YHLogger.getInstance().i("JuHe Application packNameAClass is "+packNameAClass);
        return packNameAClass;
    }

    public void setPackNameAClass(String packNameAClass){
        YHLogger.getInstance().i("JuHe Application packNameAClass is "+packNameAClass);
        this.packNameAClass = packNameAClass;
    }
    public String getPackName(){
        YHLogger.getInstance().i("JuHe Application getPackName is "+packName);
        return packName;
    }
    public void setPackName(String packName){
        YHLogger.getInstance().i("JuHe Application getPackName is "+packName);
        this.packName = packName;
    }
    public String getPackTag(){
        YHLogger.getInstance().i("JuHe Application getPackName is "+packTag);
        return packTag;
    }
    public void setPackTag(String packTag){
        YHLogger.getInstance().i("JuHe Application getPackName is "+packTag);
        this.packTag = packTag;
    }

    // 2 Create Proxy
    public void setonProxyCreate(Application application){
        // Unlike onCreate, this only calls SDKAppCreate for the given application and does not
        // register a listener with the SDK.
        YHLogger.getInstance().i("JuHe Application setonProxyCreate "+application);
        YHSDK.getInstance().SDKAppCreate(application);
    }

    //1 attach Proxy
    public void setonProxyAttachBaseContext(Application application,Context base){
        YHLogger.getInstance().i("JuHe Application setonProxyAttachBaseContext "+application);
        YHSDK.getInstance().SDKAppAttachBaseContext(application,base);
    }

    //3 changed Proxy
    public void setonProxyConfigurationChanged(Application application,Configuration configuration){
        YHLogger.getInstance().i("JuHe Application setonProxyConfigurationChanged "+application);
        YHSDK.getInstance().SDKAppConfigurationChangedSDK(application,configuration);
    }

    public abstract void onNeatTrClass(Context context, Activity activity, Object object);//自定义回调的地方
}
