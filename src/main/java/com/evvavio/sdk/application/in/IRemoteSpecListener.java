/*
 * Three-method callback contract through which an Application's attach, create and
 * configuration-change events are passed on together with the Application itself.
 */
package com.evvavio.sdk.application.in;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IRemoteSpecListener {
    // 1.
    void onProxyAttachBaseContext(Context base,Application application);
    // 2.
    void onProxyCreate(Application application);
    // 3.
    void onProxyConfigurationChanged(Configuration configuration,Application application);
}
