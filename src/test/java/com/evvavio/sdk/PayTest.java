package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.evvavio.sdk.bean.UConfigs;
import com.evvavio.sdk.pay.OrderTask;
import com.evvavio.sdk.plugin.EvvaVioPay;
import com.evvavio.sdk.ui.WebViewActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Pay in the channel and on the pay page, with their failures. */
public class PayTest extends SdkTestSupport {

	@Test
	public void payGetsAServerOrderAndPaysInTheChannel() throws Exception {
		login();
		MiCommplatform.setPayCode(0);
		pay();
		assertTrue(awaitEvent("pay ").matches("pay ok evvavio_[0-9a-f]{32}"));
		assertEquals("weixin://", UConfigs.FLAG);
	}

	@Test
	public void anUnpaidChannelPayFails() throws Exception {
		login();
		pay();
		assertEquals("pay failed -100201", awaitEvent("pay "));
	}

	@Test
	public void xiaomiPayCodesAndPayBeforeLogin() throws Exception {
		listenToSDK();
		YHPayParams params = new YHPayParams();
		params.setOrderID("order1");
		params.setPrice(6);
		ReflectionHelpers.setStaticField(XiaomiSDK.class, "s_state", XiaomiSDK.SDKState.StateLogined);
		for (int code : new int[] { -18004, -18006, -18003, -1 }) {
			MiCommplatform.setPayCode(code);
			XiaomiSDK.getInstance().pay(params);
		}
		ReflectionHelpers.setStaticField(XiaomiSDK.class, "s_state", XiaomiSDK.SDKState.StateInited);
		XiaomiSDK.getInstance().pay(params);
		assertEquals(Arrays.asList("11 pay cancel!", "11 pay fail!", "11 pay fail!", "5 The sdk is not logined."), events);
	}

	@Test
	public void thePayPageReportsItsOrderState() throws Exception {
		login();
		server.webPay = true;
		pay();
		Intent page = awaitStartedPage();
		assertEquals(WebViewActivity.OPEN_TYPE_MSDK, page.getIntExtra("type", 0));
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
		String url = page.getStringExtra("urlMSDK");
		server.markPaid(url.substring(url.lastIndexOf('=') + 1));
		web.findViewById(38).performClick();
		assertTrue(awaitEvent("pay ").startsWith("pay ok"));
		assertTrue(web.isFinishing());
	}

	@Test
	public void anUnpaidOrUncheckablePayPageFails() throws Exception {
		login();
		server.webPay = true;
		pay();
		ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, awaitStartedPage()).setup();
		web.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(web.get().isFinishing() || YHLogger.DEBUG_MODES);
		web.get().findViewById(38).performClick();
		assertEquals("pay failed -100201", awaitEvent("pay "));
		events.clear();
		awaitRequests();
		server.stop();
		web.destroy();
		assertEquals("pay failed -100201", awaitEvent("pay "));
	}

	@Test
	public void withoutAPayPluginTheTestPayDialogStandsIn() throws Exception {
		ReflectionHelpers.setField(EvvaVioPay.getInstance(), "payPlugin", null);
		pay();
		assertEquals("测试支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals("pay failed -100201", awaitEvent("pay "));
	}

	@Test
	public void anOrderThatCannotBeHadIsAskedForOnceMoreThenGivenUp() throws Exception {
		login();
		ReflectionHelpers.setStaticField(OrderTask.class, "orderAttempts", 1);
		awaitRequests();
		server.stop();
		pay();
		await(() -> "无法调用支付界面，请联系技术人员".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(events.toString().contains("pay "));
	}

	private Intent awaitStartedPage() throws Exception {
		final Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null);
		return started[0];
	}
}
