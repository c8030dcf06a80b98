package com.evvavio.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.evvavio.sdk.verify.UToken;
import com.evvavio.server.SDKServer;
import com.lib.csmaster.sdk.CSMasterSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the server stand-in and a game activity that the host's channel class is given, and
 * records what reaches the game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestSupport {
	protected SDKServer server;
	protected Activity game;
	protected final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	protected String loginResult;
	protected final CSMasterSDK host = CSMasterSDK.getInstance();
	protected final CSMasterPlatformSubUserInfo role = new CSMasterPlatformSubUserInfo("7", "七区", "r7", "剑客", "12",
			"300", "2");

	@Before
	public void startGame() throws Exception {
		server = startServer(YHSDK.getInstance().getAppKey());
		game = Robolectric.buildActivity(Activity.class).setup().get();
		host.initGameActivity(game);
		ReflectionHelpers.setField(host, "startTime", 0L);
		host.setFloatViewSwitchAccountListener(game, callback("switch"));
		awaitRequests();
	}

	@After
	public void stopServer() throws Exception {
		awaitRequests();
		server.stop();
		MiCommplatform.setPayCode(-18003);
		MiCommplatform.setLoginCode(0);
	}

	protected SDKServer startServer(String appKey) throws Exception {
		SDKServer sdkServer = new SDKServer(URI.create(YHSDK.getInstance().getAuthURL()).getPort(), appKey);
		sdkServer.start();
		return sdkServer;
	}

	/** A host callback that records "name ok ..." or "name failed code". */
	protected <T> CSMasterCallBack<T> callback(final String name) {
		return new CSMasterCallBack<T>() {
			@Override
			public void onSuccess(T result) {
				events.add(name + " ok " + (result instanceof Bundle ? ((Bundle) result).getString("key_order_id") : result));
			}

			@Override
			public void onFailed(CSMasterErrorInfo errorInfo) {
				events.add(name + " failed " + errorInfo.getCode());
			}
		};
	}

	protected void login() throws Exception {
		host.login(game, this.<CSMasterGotUserInfo>callback("login"));
		awaitEvent("login ");
	}

	protected void pay() {
		host.doPayBySDK(game, new CSMasterCpPayInfo("gem_60", "60钻石", "钻石", "6", "7", "七区", role),
				this.<Bundle>callback("pay"));
	}

	/** Listens to YHSDK directly, recording each result as "code msg" and the rest by name. */
	protected void listenToSDK() {
		YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener() {
			public void onInitResult(InitResult result) {
			}

			public void onLoginResult(String result) {
				loginResult = result;
				events.add("loginResult");
			}

			public void onAuthResult(UToken result) {
				events.add("auth " + result.isSuc());
			}

			public void onSwitchAccount() {
				events.add("switchAccount");
			}

			public void onSwitchAccount(String uid) {
				events.add("switchAccount " + uid);
			}

			public void onLogout() {
				events.add("logout");
			}

			public void onPayResult(YHPayResult result) {
			}

			public void onResult(int code, String data) {
				events.add(code + " " + data);
			}

			public void onKeyDowns(int keyCode, KeyEvent event) {
			}

			public void onSureQuitResult() {
				events.add("sureQuit");
			}

			public void onCancelQuitResult() {
				events.add("cancelQuit");
			}
		});
	}

	/**
	 * Waits until AsyncTask's queue, where the SDK's requests run, is empty: the server stand-in may
	 * leave a request unanswered if it is stopped while that request is in flight.
	 */
	protected static void awaitRequests() throws Exception {
		CountDownLatch idle = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(idle::countDown);
		if (!idle.await(10, TimeUnit.SECONDS)) {
			fail("an SDK request is still in flight");
		}
	}

	/** Runs the main looper until an event starts with the prefix; returns that event. */
	protected String awaitEvent(final String prefix) throws Exception {
		await(() -> find(prefix) != null);
		return find(prefix);
	}

	private String find(String prefix) {
		synchronized (events) {
			for (String event : events) {
				if (event.startsWith(prefix)) {
					return event;
				}
			}
		}
		return null;
	}

	protected static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Runs the main looper for a while, for results that should not come. */
	protected static void settle() throws Exception {
		for (int i = 0; i < 25; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
