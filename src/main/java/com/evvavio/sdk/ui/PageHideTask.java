/*
 * Timer task that logs a message and then hides the progress dialog of the activity owned by the
 * given page client.
 */
package com.evvavio.sdk.ui;

import com.evvavio.sdk.YHLogger;

import java.util.TimerTask;

final class PageHideTask extends TimerTask {
	private PageLoadClient pageClient;
	PageHideTask(PageLoadClient pageClient) {
		this.pageClient = pageClient;
	}

	public final void run() {
		YHLogger.getInstance().setTesting(4086, 2,"baseFunction进度框在定时器作用下进行隐藏");
		pageClient.activity.baseFunction.hideProgressDialog(pageClient.activity);
	}

}
