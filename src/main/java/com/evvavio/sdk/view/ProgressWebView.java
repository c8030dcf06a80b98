/*
 * Shows the page's load progress in a horizontal ProgressBar added as a child view, driven by the
 * WebChromeClient that the constructor installs. Setting another WebChromeClient later stops the
 * bar from updating.
 */
package com.evvavio.sdk.view;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin bar across its top that shows the page's load progress.
 */
public class ProgressWebView extends WebView {
	private ProgressBar progressBar;

	@SuppressWarnings("deprecation")
	public ProgressWebView(Context context) {
		super(context);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// WebView's LayoutParams are the deprecated absolute-position kind, hence the suppression:
		// full width, 8 pixels tall, placed at x=0, y=0.
		progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 8, 0, 0));
		addView(progressBar);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// The bar hides when progress reaches 100 and shows again for any later load that
				// reports less.
				progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
				super.onProgressChanged(view, newProgress);
			}
		});
	}
}
