/*
 * Download listener that hands each download URL to the system as a view intent started from the
 * given activity; any exception is swallowed, so a failed start does nothing.
 */
package com.evvavio.sdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class WebDownloadListener implements DownloadListener{
	private WebViewActivity activity;
	
	WebDownloadListener(WebViewActivity activity) {
		this.activity = activity;
	}

	public  final void onDownloadStart(String url, 
									   String userAgent, 
									   String disposition, 
									   String type, 
									   long length) {
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		} catch (Exception ex) {
			;
		}
	}
}
