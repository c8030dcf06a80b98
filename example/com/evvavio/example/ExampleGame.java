/*
 * Drives one scripted session inside a single JUnit test: main runs it through JUnitCore, and play
 * starts the local SDK server on the auth URL's port. play then walks through splash, game
 * activity, login, role reports, two payments, logout, the SDK's own dialogs and quit. After each
 * SDK call, settle pumps the main looper and sleeps so work on other threads can finish, then
 * prints any new dialog or toast. lastDialog and lastToast are shared by every settle call, so
 * each dialog or toast is printed once. The steps depend on their order: the game activity is
 * built from the splash's intent, and the pay page exists only after the second payment.
 */
package com.evvavio.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.evvavio.sdk.SplashActivity;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.ui.BaseFunction;
import com.evvavio.sdk.ui.GameExitDialog;
import com.evvavio.sdk.ui.GameToast;
import com.evvavio.sdk.ui.WebViewActivity;
import com.evvavio.server.SDKServer;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.mirorix.h5pluseproject.plugins.CustomDialog;
import com.mirorix.sj.utils.ResourceHelper;
import com.mirorix.sj.view.LoadingDialog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The example game: Robolectric is its Android host, and it does the CSMaster framework's part,
 * calling the channel class as the framework would, against the SDK server's stand-in. It prints
 * each callback result and what the SDK shows; the run ends when the SDK ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
	/**
	 * The last dialog already printed, compared by identity, so a dialog that stays the latest
	 * across several settle calls is printed only once.
	 */
	private static Dialog lastDialog;
	/**
	 * Text of the last toast printed, compared with equals, so a new toast with the same text as
	 * the previous one is not printed again.
	 */
	private static String lastToast;

	public static void main(String[] args) {
		// Runs play under the RobolectricTestRunner named in @RunWith, so the example can start
		// from a plain main.
		Result result = JUnitCore.runClasses(ExampleGame.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Exit status is 0 only when every test passed, otherwise 1, after each failure's stack
		// trace has been printed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	static void print(String line) {
		System.out.println("[game] " + line);
	}

	@Test
	public void play() throws Exception {
		YHSDK sdk = YHSDK.getInstance();
		SDKServer server = new SDKServer(URI.create(sdk.getAuthURL()).getPort(), sdk.getAppKey());
		server.start();
		print("app start: " + RuntimeEnvironment.getApplication().getClass().getName() + ", Xiaomi SDK initialised: "
				+ (MiCommplatform.getInstance() != null));

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		settle();
		// The intent SplashActivity started; if it has not started one yet this is null and the
		// next line throws.
		Intent gameIntent = shadowOf(splash).getNextStartedActivity();
		print("splash opens " + gameIntent.getComponent().getClassName());
		// Built from the splash's intent and taken through create, start and resume by setup,
		// which sends the channel its lifecycle calls.
		GameActivity game = Robolectric.buildActivity(GameActivity.class, gameIntent).setup().get();
		settle();
		// Reads the first permission of the last request, so this fails if the activity asked for
		// none.
		print("lifecycle: permission asked " + shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);

		CSMasterSDK.getInstance().login(game, new CSMasterCallBack<CSMasterGotUserInfo>() {
			@Override
			public void onSuccess(CSMasterGotUserInfo userInfo) {
				print("login: " + userInfo);
			}

			@Override
			public void onFailed(CSMasterErrorInfo errorInfo) {
				print("login failed: " + errorInfo);
			}
		});
		// Gives the login's background work and posted callbacks time to run before any role data
		// is sent.
		settle();

		CSMasterPlatformSubUserInfo role = new CSMasterPlatformSubUserInfo("1", "一区", "r1001", "勇者", "10", "500", "3");
		// One report per enum constant, in declaration order, settling after each so every request
		// reaches the server before the next is sent.
		for (CSMasterGameAction action : CSMasterGameAction.values()) {
			CSMasterSDK.getInstance().submitUserInfo(game, action, role);
			settle();
			print("role data " + action + " sent");
		}
		// levelFlow reports are only counted; the level-up and play-time lists are printed whole.
		print("server kept role data " + server.reports("/log/levelFlow.html").size() + ", level-ups "
				+ server.reports("/reportLevel") + ", play time " + server.reports("/reportDuration"));

		CSMasterCallBack<Bundle> payCallBack = new CSMasterCallBack<Bundle>() {
			@Override
			public void onSuccess(Bundle result) {
				print("pay: paid, order " + result.getString("key_order_id"));
			}

			@Override
			public void onFailed(CSMasterErrorInfo errorInfo) {
				print("pay failed: " + errorInfo);
			}
		};
		CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo("gem_60", "60钻石", "钻石", "6", "1", "一区", role);
		print("pay in the channel (the stand-in answers unpaid):");
		CSMasterSDK.getInstance().doPayBySDK(game, payInfo, payCallBack);
		settle();

		print("pay on the SDK server's pay page:");
		// With webPay set, the second order leads the SDK to start an activity that carries the
		// page URL in its urlMSDK extra, which the next lines read.
		server.webPay = true;
		CSMasterSDK.getInstance().doPayBySDK(game, payInfo, payCallBack);
		settle();
		// Null if the SDK started no activity, which makes the next line throw.
		Intent payPage = shadowOf(game).getNextStartedActivity();
		print("pay page opens " + payPage.getStringExtra("urlMSDK"));
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, payPage).setup().get();
		// The page is fetched directly over HTTP so its body can be printed.
		print("the page shows: " + fetch(payPage.getStringExtra("urlMSDK")));
		print("the player goes back to the game (no payment provider is here, so the order stays unpaid)");
		web.findViewById(38).performClick();
		// Lets the pay callback and anything the SDK shows after leaving the page be printed.
		settle();

		CSMasterSDK.getInstance().logout(game, new CSMasterCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				print("logout: " + result);
			}

			@Override
			public void onFailed(CSMasterErrorInfo errorInfo) {
				print("logout failed: " + errorInfo);
			}
		});
		settle();

		new GameExitDialog(game);
		print("GameExitDialog shows " + ((TextView) ShadowDialog.getLatestDialog().findViewById(489)).getText());
		new GameToast(game).shows();
		settle();
		BaseFunction baseFunction = new BaseFunction();
		baseFunction.showProgressDialog(game, "加载中…");
		settle();
		baseFunction.hideProgressDialog(game);
		baseFunction.showAlertDialog(game, null);
		settle();
		// A blank 8 by 8 ARGB bitmap serves as the dialog's image.
		CustomDialog customDialog = CustomDialog.createDialog(game, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		customDialog.show();
		// Window focus is given by hand before isShowing is read.
		customDialog.onWindowFocusChanged(true);
		print("CustomDialog shows: " + customDialog.isShowing());
		LoadingDialog loadingDialog = new LoadingDialog(game);
		loadingDialog.show();
		// The id is looked up by the resource name "tv" at run time, not taken from a generated R
		// field.
		print("LoadingDialog shows " + ((TextView) loadingDialog.findViewById(ResourceHelper.getId(game, "tv"))).getText());

		CSMasterSDK.getInstance().quit(game, new CSMasterQuitCallBack() {
			@Override
			public void quit() {
				print("quit: the game quits");
			}

			@Override
			public void cancel() {
				print("quit cancelled");
			}
		});
		settle();
		print("the player confirms the exit");
		// Clicks the positive button of the latest AlertDialog, so quit's dialog must be the
		// newest one shown; with none, getLatestAlertDialog returns null and this throws.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		print("the SDK did not end the process");
	}

	/**
	 * Lets the SDK's background work and main-thread messages run, then prints what it shows.
	 */
	private static void settle() throws InterruptedException {
		// Twenty rounds of running the due main-looper tasks and then sleeping 100 ms give other
		// threads about two seconds to finish and post back; work that takes longer is only seen
		// by a later settle.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dialog is printed only if it is new and still showing, so one dismissed before this
		// point is skipped.
		if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
			lastDialog = dialog;
			print("SDK shows dialog: " + shadowOf(dialog).getTitle()
					+ (dialog instanceof AlertDialog ? " - " + shadowOf((AlertDialog) dialog).getMessage() : ""));
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			lastToast = toast;
			print("SDK shows toast: " + toast);
		}
	}

	private static String fetch(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			// The \A delimiter matches only at the start of input, so next returns the whole body
			// as one token; an empty body makes next throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			// The stream is closed even when reading fails.
			in.close();
		}
	}
}
