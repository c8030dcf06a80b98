/*
 * Raw AsyncTask whose only work is calling PJVersionUpdate.getInstance().updates() off the UI
 * thread; it returns null and has no post-execute step.
 */
package com.evvavio.sdk;

import android.os.AsyncTask;

import com.evvavio.sdk.plugin.PJVersionUpdate;

final class VersionUpdateTask extends AsyncTask {
    VersionUpdateTask(YHSDK yHSDK) {
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final Object doInBackground(Object... params) {
        PJVersionUpdate.getInstance().updates();
        return null;
    }
}
