/*
 * Dialog button handler that closes its dialog and then asks the system to view the stored URL,
 * for example opening a web link in a browser.
 */
package com.evvavio.sdk.plugin;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evvavio.sdk.YHSDK;

final class OpenUrlListener implements DialogInterface.OnClickListener {

	private final String url;

	OpenUrlListener(String url) {
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		Uri uri = Uri.parse(this.url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		YHSDK.getInstance().getContext().startActivity(intent);
	}
}
