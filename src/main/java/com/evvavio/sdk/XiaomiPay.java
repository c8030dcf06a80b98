/*
 * Forwards every payment request unchanged to XiaomiSDK and reports any method as supported; the
 * constructor's activity is not kept.
 */
package com.evvavio.sdk;

import android.app.Activity;

public class XiaomiPay implements IPay {
    public XiaomiPay(Activity activity) {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void pay(YHPayParams payParams) {
        XiaomiSDK.getInstance().pay(payParams);
    }
}
