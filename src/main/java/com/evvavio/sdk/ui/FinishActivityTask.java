package com.evvavio.sdk.ui;

final class FinishActivityTask implements Runnable {
	private WebViewActivity.JavascriptInterface jsInterface;
	FinishActivityTask(WebViewActivity.JavascriptInterface infoInterface) {
		jsInterface = infoInterface;
	}

	public final void run() {
		jsInterface.context.finish();
	}
}
