/*
 * Dialog button handler that does nothing but close the dialog it belongs to.
 */
package com.evvavio.sdk.plugin;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	DismissDialogListener() {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
