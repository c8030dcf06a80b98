/*
 * WebView client that shows a progress dialog while a page loads and routes each clicked URL. Each
 * page start shows the dialog through the activity's baseFunction and schedules a PageHideTask to
 * hide it six seconds later, and each page finish hides it at once, so whichever comes first
 * closes it. URLs starting with tel: or weixin: are handed to the system as view intents, and
 * every other URL is loaded in the same WebView.
 */
package com.evvavio.sdk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.evvavio.sdk.YHLogger;

import java.util.Timer;

final class PageLoadClient extends WebViewClient {
	
	WebViewActivity activity;
	PageLoadClient(WebViewActivity activity) {
		this.activity = activity;
	}

	public final  void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		try {
			YHLogger.getInstance().setTesting(4086, 2, "-------------onPageFinished()--------------" + activity.baseFunction);
			activity.baseFunction.hideProgressDialog(activity);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
		try {
			super.onPageStarted(view, url, bitmap);
			YHLogger.getInstance().setTesting(4086, 2, "-------------onPageStarted()--------------" + activity.baseFunction);
			activity.baseFunction.showProgressDialog(activity, "努力加载中…");
			Timer timer = new Timer();
			// The delay is in milliseconds, so 6000 hides the dialog six seconds after the start
			// even if the page never finishes.
			timer.schedule(new PageHideTask(PageLoadClient.this), 6000);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			YHLogger.getInstance().setTesting(4086, 2,"-------------new shouldOverrideUrlLoading()--------------" + activity.baseFunction);
			if(url.startsWith("tel:") || url.startsWith("weixin:")){
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					activity.startActivity(intent);
				} catch (Exception ex) {
					// Reached when starting the intent throws, for example when no installed app
					// handles the scheme; the user sees a long toast instead.
					Toast.makeText(activity, "请先安装微信后再支付！", Toast.LENGTH_LONG).show();
				}
			}else{
				view.loadUrl(url);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Returning true tells the WebView the URL was handled here, also when the intent failed
		// or an exception was caught.
		return true;
	}
	
}
