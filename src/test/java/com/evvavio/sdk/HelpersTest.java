/*
 * Tests the SDK's dialogs and helpers directly on the game activity: the exit, toast, progress,
 * alert, custom and loading dialogs, the assets config, the SharedPreferences wrapper, query
 * building, state parsing and the action log upload. The upload reaches the shared test server.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavio.sdk.facilitators.ObSDKHelper;
import com.evvavio.sdk.ui.BaseFunction;
import com.evvavio.sdk.ui.GameExitDialog;
import com.evvavio.sdk.ui.GameToast;
import com.evvavio.sdk.utils.EvvaVioHttpUtils;
import com.evvavio.sdk.utils.WriterLogUp;
import com.evvavio.sdk.utils.sp.YHSharedPreferencess;
import com.mirorix.h5pluseproject.plugins.CustomDialog;
import com.mirorix.sj.view.LoadingDialog;
import com.zhxj.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The dialogs and helpers a game calls. */
public class HelpersTest extends SdkTestSupport {

	@Test
	public void gameDialogsShow() {
		GameExitDialog exitDialog = new GameExitDialog(game);
		exitDialog.setText("离开", "下次再见");
		Dialog shown = ShadowDialog.getLatestDialog();
		assertTrue(shown.isShowing());
		assertEquals("离开", ((TextView) shown.findViewById(489)).getText().toString());
		exitDialog.dismiss();
		// Dismissing the exit dialog must hide the same Dialog instance that was shown.
		assertFalse(shown.isShowing());

		new GameToast(game).setText("提示", "网络异常").shows();
		assertEquals("提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		BaseFunction baseFunction = new BaseFunction();
		baseFunction.showProgressDialog(game, "加载中");
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Hiding goes through the same BaseFunction object that showed the dialog, and that dialog
		// must close.
		baseFunction.hideProgressDialog(game);
		assertFalse(progress.isShowing());
		baseFunction.showAlertDialog(game, null, null);
		// With a null title and message, showAlertDialog still shows a dialog titled 退出确认.
		assertEquals("退出确认", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void resourceDialogsShow() {
		CustomDialog customDialog = CustomDialog.createDialog(game, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		customDialog.show();
		// Window focus is reported by hand, because the dialog's bitmap background is checked only
		// after focus has been reported.
		customDialog.onWindowFocusChanged(true);
		assertTrue(customDialog.findViewById(R.id.ll_sjh5_dialog).getBackground() instanceof BitmapDrawable);

		LoadingDialog loadingDialog = new LoadingDialog(game);
		loadingDialog.show();
		assertEquals(game.getString(R.string.sj_payWaitingNotice),
				((TextView) loadingDialog.findViewById(R.id.tv)).getText().toString());
		// The loading dialog's layout background must have alpha 210 of 255.
		assertEquals(210, ((LinearLayout) loadingDialog.findViewById(R.id.LinearLayout)).getBackground().getAlpha());
	}

	@Test
	public void assetsConfigIsRead() {
		ObSDKHelper helper = new ObSDKHelper();
		// init reads the named assets file into a map. getAssetsConfigByID gives "" for this
		// game's setup.
		assertEquals("1001", helper.init(game, "EVVAVIO_CONFIGS.ini").get("EVVAVIO_APPID"));
		assertEquals("", helper.getAssetsConfigByID(game));
	}

	@Test
	public void sharedPreferencesRoundTrips() throws Exception {
		YHSharedPreferencess.saveSharedPreferences(game, "k", "v");
		assertEquals("v", YHSharedPreferencess.getSharedPreferences(game, "k", "none"));
		assertTrue(YHSharedPreferencess.removeByKey(game, "k"));
		// After removeByKey succeeds, a read falls back to the default it is given.
		assertEquals("none", YHSharedPreferencess.getSharedPreferences(game, "k", "none"));

		YHPayParams params = new YHPayParams();
		params.setOrderID("o9");
		YHSharedPreferencess.saveSharedPreferencesByObject(game, "p", params);
		assertEquals("o9", ((YHPayParams) YHSharedPreferencess.getSharedPreferencesByObject(game, "p")).getOrderID());
		// A stored object comes back as an equal copy, and a key never saved gives null.
		assertNull(YHSharedPreferencess.getSharedPreferencesByObject(game, "missing"));
		try {
			// Saving an object that is not Serializable must throw with exactly this message.
			YHSharedPreferencess.saveSharedPreferencesByObject(game, "p", new Object());
			fail();
		} catch (Exception e) {
			assertEquals("User must implements Serializable", e.getMessage());
		}

		// The list store starts empty and then returns the saved items in order.
		assertTrue(YHSharedPreferencess.getDataByList(game).isEmpty());
		YHSharedPreferencess.saveDataByList(game, new ArrayList<String>(Arrays.asList("a", "b")));
		assertEquals(Arrays.asList("a", "b"), YHSharedPreferencess.getDataByList(game));
	}

	@Test
	public void httpQueriesAndStates() throws Exception {
		// A LinkedHashMap keeps insertion order, so the expected query string is fixed. The empty
		// key is dropped, and values are form-encoded: space becomes + and & becomes %26.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("a", "1");
		params.put("", "skipped");
		params.put("b", "x y&");
		assertEquals("a=1&b=x+y%26", EvvaVioHttpUtils.urlParamsFormat(params, "UTF-8"));
		// For getState, state 0 counts as success; state 1 and a null body do not.
		assertTrue(EvvaVioHttpUtils.getState("{\"state\":0}"));
		assertFalse(EvvaVioHttpUtils.getState("{\"state\":1}"));
		assertFalse(EvvaVioHttpUtils.getState(null));
	}

	@Test
	public void writerLogUpRecordsAndUploads() throws Exception {
		// Resets the static log buffer so records from earlier tests do not show up in this
		// upload.
		WriterLogUp.restartSBulder();
		WriterLogUp.getInstall().recordData(WriterLogUp.PAY, "gem");
		WriterLogUp.getInstall().recordData(WriterLogUp.LOGIN);
		WriterLogUp.getInstall().uploadLog("");
		String log = server.reports("/reportLog").get(0);
		// Each record is a tab-indented line of NAME+extra+timestamp in yyyy-MM-dd HH:mm:ss form.
		// LOGIN has no extra, so the timestamp follows its first +.
		assertTrue(log, log.matches("(?s).*Game transformation:\t\n\n\tPAY\\+gem\\+\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n\t"
				+ "LOGIN\\+\\d{4}.*"));
	}
}
