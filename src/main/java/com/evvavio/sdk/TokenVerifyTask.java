package com.evvavio.sdk;

import android.os.AsyncTask;

import com.evvavio.sdk.verify.UToken;
import com.evvavio.sdk.verify.EvvaVioVerify;

/**
 * Runs the token check off the main thread and hands the result back on it.
 */
final class TokenVerifyTask extends AsyncTask {
    private YHSDK sdk;

    public TokenVerifyTask(YHSDK yhSdk) {
        sdk = yhSdk;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        // The first element of the argument array must be a String. Other types fail this cast.
        return EvvaVioVerify.auth(((String[]) objArr)[0]);
    }

    @Override
    protected final void onPostExecute(Object uToken) {
        // Runs on the UI thread. The result may be null if auth returned null.
        YHSDK.a(sdk, (UToken) uToken);
    }
}
