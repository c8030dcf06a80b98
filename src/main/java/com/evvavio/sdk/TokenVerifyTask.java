/*
 * Runs EvvaVioVerify.auth on the first execute argument off the UI thread, then passes the
 * resulting UToken to the SDK's onTokenVerified on the UI thread.
 */
package com.evvavio.sdk;

import android.os.AsyncTask;

import com.evvavio.sdk.verify.UToken;
import com.evvavio.sdk.verify.EvvaVioVerify;

final class TokenVerifyTask extends AsyncTask<String, Void, UToken> {
    private YHSDK sdk;

    public TokenVerifyTask(YHSDK yhSdk) {
        sdk = yhSdk;
    }

    @Override
    protected final UToken doInBackground(String... results) {
        return EvvaVioVerify.auth(results[0]);
    }

    @Override
    protected final void onPostExecute(UToken uToken) {
        sdk.onTokenVerified(uToken);
    }
}
