/*
 * Application lifecycle hooks that bring up the Xiaomi layer. When the proxy is created, it logs
 * and then initializes XiaomiSDK with the application and parameters held by YHSDK. The attach and
 * configuration hooks only log.
 */
package com.evvavio.sdk;

import android.content.Context;
import android.content.res.Configuration;

public class XiaomiAppApplication implements IApplicationListener
{
    @Override
    public void onProxyCreate() {
        YHLogger.getInstance().setTesting(4086, 1, "XiaomiAppApplication   onProxyCreate()");
        // Both arguments are read from YHSDK at call time rather than stored in this class.
        XiaomiSDK.getInstance().initSDK(YHSDK.getInstance().getApplication(), YHSDK.getInstance().getSDKParams());
    }

    @Override
    public void onProxyAttachBaseContext(final Context context) {
        YHLogger.getInstance().setTesting(4086, 1, "XiaomiAppApplication   onProxyAttachBaseContext()");
    }

    @Override
    public void onProxyConfigurationChanged(final Configuration configuration) {
        YHLogger.getInstance().setTesting(4086, 1, "XiaomiAppApplication   onProxyConfigurationChanged()");
    }
}
