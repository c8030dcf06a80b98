/*
 * Dialog button handler that closes its dialog and then finishes the activity returned by YHSDK's
 * getContext().
 */
package com.evvavio.sdk.plugin;

import android.content.DialogInterface;

import com.evvavio.sdk.YHSDK;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	ExitDialogListener() {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		YHSDK.getInstance().getContext().finish();
	}
}
