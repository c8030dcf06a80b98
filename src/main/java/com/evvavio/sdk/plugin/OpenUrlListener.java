package com.evvavio.sdk.plugin;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evvavio.sdk.YHSDK;

/**
 * Dismisses the dialog, then opens the stored URL with an ACTION_VIEW intent; a URL no app can
 * handle makes startActivity throw.
 */
final class OpenUrlListener implements DialogInterface.OnClickListener {

	private final String url;

	OpenUrlListener(String paramString) {
		this.url = paramString;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();

		Uri localUri = Uri.parse(this.url);
		Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
		YHSDK.getInstance().getContext().startActivity(localIntent);
	}
}
