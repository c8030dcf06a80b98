/*
 * Tests login, logout and account switching through the host SDK and the Xiaomi test double,
 * including error codes and a missing network. Results come back as strings in the events list,
 * built from SdkTestSupport's callback and listenToSDK helpers. loginResult holds the JSON given
 * to the game.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Login and switch account, with their failures. */
public class LoginTest extends SdkTestSupport {

	@Test
	public void loginReachesTheGameThroughTheTokenCheck() throws Exception {
		login();
		// The game's user id starts with evvavio_, and the token has the 36-character shape of a
		// UUID.
		assertTrue(awaitEvent("login ").matches("login ok userId=evvavio_\\w+, token=[-0-9a-f]{36}"));
	}

	@Test
	public void logoutSwitchesTheAccountAndLogsInAgain() throws Exception {
		login();
		events.clear();
		host.logout(game, this.<String>callback("logout"));
		// A logout first reports the switch failure -1000103 and then the logout success, after
		// which a fresh login follows.
		assertEquals(Arrays.asList("switch failed -1000103", "logout ok 登出成功"), events.subList(0, 2));
		assertTrue(awaitEvent("login ").startsWith("login ok"));
		events.clear();
		// With switchCallBack cleared by reflection, logout reports only its success.
		ReflectionHelpers.setField(host, "switchCallBack", null);
		host.logout(game, this.<String>callback("logout"));
		assertEquals("logout ok 登出成功", events.get(0));
	}

	@Test
	public void aTokenTheServerRefusesOrCannotCheckFailsTheLogin() throws Exception {
		server.stop();
		// A server holding a different app key refuses the token. A stopped server then fails the
		// login with the same code, -100103.
		server = startServer("not the app key");
		login();
		assertEquals("login failed -100103", events.get(0));
		events.clear();
		awaitRequests();
		server.stop();
		login();
		assertEquals("login failed -100103", events.get(0));
	}

	@Test
	public void xiaomiLoginCodesAndNoNetwork() throws Exception {
		listenToSDK();
		// The test double answers with whatever code is set. Per the assertion, -18006 gives 5
		// 正在执行，不要重复操作, and -102 and -1 both give 5 login fail. With no active network, login and
		// switchLogin each give a code-0 message.
		MiCommplatform.setLoginCode(-18006);
		EvvaVioUser.getInstance().login();
		MiCommplatform.setLoginCode(-102);
		EvvaVioUser.getInstance().login();
		MiCommplatform.setLoginCode(-1);
		EvvaVioUser.getInstance().login();
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		EvvaVioUser.getInstance().login();
		EvvaVioUser.getInstance().switchLogin();
		settle();
		assertEquals(Arrays.asList("5 正在执行，不要重复操作", "5 login fail", "5 login fail", "0 The network now is unavailable",
				"0 WARNING:The network now is unavailable"), events);
	}

	@Test
	public void theLoginResultIsJsonWhateverTheNickname() throws Exception {
		listenToSDK();
		// Replaces the Xiaomi singleton with a subclass whose nickname holds a quote and a
		// backslash. The login result must escape them so that parsing it, under the key spelled
		// nikename, returns the exact name.
		ReflectionHelpers.setStaticField(MiCommplatform.class, "instance", new MiCommplatform() {
			public void miLogin(Activity activity, OnLoginProcessListener listener) {
				listener.finishLoginProcess(0, new MiAccountInfo("42", "s42", "小\"米\\"));
			}
		});
		EvvaVioUser.getInstance().login();
		assertEquals("小\"米\\", new JSONObject(loginResult).getString("nikename"));
	}

	@Test
	public void loginBeforeXiaomiInitInitsFirst() throws Exception {
		listenToSDK();
		// Resetting Xiaomi to its default state makes login run init first, so events show init,
		// then loginResult, then code 4.
		ReflectionHelpers.setStaticField(XiaomiSDK.class, "s_state", XiaomiSDK.SDKState.StateDefault);
		EvvaVioUser.getInstance().login();
		assertEquals(Arrays.asList("1 init success", "loginResult", "4 登录成功"), events.subList(0, 3));
		assertEquals("auth true", awaitEvent("auth "));
		assertTrue(XiaomiSDK.getInstance().isLogined());
	}

	@Test
	public void withoutAUserPluginTheSdkStandsInForIt() throws Exception {
		// With no user plugin, host.login shows the SDK's own 登录 dialog, and its positive button
		// completes the login.
		ReflectionHelpers.setField(EvvaVioUser.getInstance(), "userPlugin", null);
		host.login(game, this.<CSMasterGotUserInfo>callback("login"));
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("登录", dialog.getTitle());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(awaitEvent("login ").startsWith("login ok"));
		assertTrue(YHSDK.isLogin);

		events.clear();
		listenToSDK();
		EvvaVioUser.getInstance().login("custom");
		EvvaVioUser.getInstance().switchLogin();
		EvvaVioUser.getInstance().logout();
		// Without the plugin, login, switchLogin and logout report only these events, in this
		// order.
		assertEquals(Arrays.asList("switchAccount", "8 切换账号成功", "8 登出成功", "logout"), events);
	}
}
