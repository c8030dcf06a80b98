/*
 * Runnable that, when run, finishes the activity stored in the context field of the given
 * JavaScript interface.
 */
package com.evvavio.sdk.ui;

final class FinishActivityTask implements Runnable {
	private WebViewActivity.JavascriptInterface jsInterface;
	FinishActivityTask(WebViewActivity.JavascriptInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	public final void run() {
		jsInterface.context.finish();
	}
}
