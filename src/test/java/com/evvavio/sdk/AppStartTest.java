/*
 * Robolectric tests of app start, game-activity init, lifecycle forwarding and the splash screen.
 * They use SdkTestSupport's shared state: the game activity, the host SDK object, and the events
 * list that listenToSDK fills and awaitEvent waits on. Start-up tests call attachBaseContext by
 * reflection because it is protected, which lets them check what the SDK knows before onCreate
 * runs.
 */
package com.evvavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evvavio.sdk.application.YHApplicationCast;
import com.evvavio.sdk.application.multi.DuMultiDex;
import com.evvavio.sdk.plugin.EvvaVioAnalytics;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;
import com.lib.csmaster.sdk.CSMasterApplication;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** App start, game init, lifecycle and splash. */
public class AppStartTest extends SdkTestSupport {

	@Test
	public void appStartReadsTheConfigAndStartsTheChannel() throws Exception {
		// The runner's application must be the channel's CSMasterApplication, and the SDK must
		// already hold that same object.
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof CSMasterApplication);
		assertSame(app, YHSDK.getInstance().getApplication());
		// Xiaomi's AppID is a private field, so it is read by reflection to show that start-up
		// loaded it from the config.
		assertEquals("2882303761517000001", ReflectionHelpers.getField(XiaomiSDK.getInstance(), "AppID"));
		// loadSDK must return the MD5 of the game name, package and app string joined in that
		// order, as encodingMD5 computes it.
		assertEquals(JavaEncryptAppUtils.encodingMD5("EvvaVio游戏", "com.zhxj", "csgame_app"),
				((CSMasterApplication) app).loadSDK());
		listenToSDK();
		YHSDK.getInstance().onAppCreate(app);
		// Init success arrives at the listener as an event starting with code 1.
		assertEquals("1 init success", awaitEvent("1 "));
	}

	@Test
	public void theConfigIsReadBeforeTheApplicationHasItsBaseContext() {
		YHApplicationCast app = new YHApplicationCast();
		Context base = RuntimeEnvironment.getApplication().getBaseContext();
		ReflectionHelpers.callInstanceMethod(app, "attachBaseContext", ClassParameter.from(Context.class, base));
		assertSame(app, YHSDK.getInstance().getApplication());
		// The app key is readable straight after attachBaseContext, before any onCreate.
		assertEquals("8f3d7803aac01ec8", YHSDK.getInstance().getAppKey());
	}

	@Test
	public void aMultiDexAppStartsTheChannelOnce() {
		listenToSDK();
		DuMultiDex app = new DuMultiDex();
		ReflectionHelpers.callInstanceMethod(app, "attachBaseContext",
				ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
		app.onCreate();
		// Both attachBaseContext and onCreate run on the multidex application, yet the events list
		// must hold exactly one init event.
		assertEquals(Arrays.asList("1 init success"), events);
	}

	@Test
	public void gameInitGivesTheSdkTheActivityAndThePlugins() {
		// The game activity given to initGameActivity becomes the SDK's context, and plugin
		// support is asked by method name.
		assertSame(game, YHSDK.getInstance().getContext());
		assertTrue(YHSDK.getInstance().isUserSupport("switchLogin"));
		assertFalse(YHSDK.getInstance().isUserSupport("showAccountCenter"));
		assertTrue(YHSDK.getInstance().isPaySupport("pay"));
		assertFalse(EvvaVioAnalytics.getInstance().isSupport("login"));
	}

	@Test
	public void lifecycleReachesEveryCallbackAndXiaomiAsksForThePhoneState() {
		final List<String> calls = new ArrayList<String>();
		// A dynamic proxy records the name of each IActivityCallback method called. The ternary
		// only lets the lambda add the name and still return null.
		YHSDK.getInstance().setActivityCallback((IActivityCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IActivityCallback.class }, (proxy, method, args) -> calls.add(method.getName()) ? null : null));
		host.onCreate(game);
		host.onStart(game);
		host.onResume(game);
		host.onPause(game);
		host.onStop(game);
		host.onRestart(game);
		host.onNewIntent(game, new Intent());
		host.onActivityResult(game, 1, 2, null);
		host.onDestroy(game);
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
				"onActivityResult", "onDestroy"), calls);
		// Robolectric grants no permissions unless told to, so the Xiaomi channel's onCreate must
		// request READ_PHONE_STATE.
		assertEquals(Manifest.permission.READ_PHONE_STATE,
				shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
	}

	@Test
	public void xiaomiAsksNothingWhenThePhoneStateIsGranted() {
		// With the permission granted before onCreate, no request may be recorded.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		host.onCreate(game);
		assertNull(shadowOf(game).getLastRequestedPermission());
	}

	@Test
	public void splashOpensTheGameWhenItsAnimationEnds() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Advancing the main looper by two seconds lets the splash animation end. By then the
		// splash must have started the game activity and be finishing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("com.evvavio.example.GameActivity",
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
