/*
 * Holds the SDK's shared state in a lazily created singleton: the config read at attach time, the
 * proxy application, the current activity, the game's listener and the registered activity
 * callbacks. The application hooks must come in order: SDKAppAttachBaseContext reads the config
 * that every getter and init rely on, and SDKAppCreate then runs the proxy's create. init stores
 * the game activity, then starts the plugins and the version check. Result methods forward to the
 * listener only when one is set, and lifecycle methods fan out to every registered callback in the
 * order they were added.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.evvavio.sdk.plugin.EvvaVioAnalytics;
import com.evvavio.sdk.plugin.EvvaVioPay;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.evvavio.sdk.utils.phone.PhoneInfoUtil;
import com.evvavio.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's core: it reads the SDK config, starts the channel's proxy application and plugins,
 * hands lifecycle calls to the channel and results to the game's listener.
 */
public class YHSDK {
	/**
	 * Asset file name passed to PhoneInfoUtil.getFromAsset when the application attaches.
	 */
	private static final String CONFIG_NAME = "EVVAVIO_CONFIGS.ini";

	private static YHSDK instance;

	public static boolean isLogin = false;

	private Application application;
	/**
	 * The game activity from init; null until init runs and replaced by each later call.
	 */
	private Activity context;
	private SDKParams sdkParams;
	private IApplicationListener proxyApplication;
	private YHApplicationListener applicationListener;
	private IYHActivitySDKListener listener;
	/**
	 * setActivityCallback appends with no duplicate check, so a callback registered twice gets
	 * each lifecycle call twice.
	 */
	private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>();

	private YHSDK() {
	}

	public static YHSDK getInstance() {
		if (instance == null) {
			instance = new YHSDK();
		}
		return instance;
	}

	// ----------------------------------- Application -----------------------------------//

	/**
	 * Reads the config through base, so it works before the application's own base context is
	 * attached, then creates the proxy application the config names.
	 */
	public void SDKAppAttachBaseContext(Application application, Context base) {
		// Stored here as well as in SDKAppCreate, so getApplication works from attach onward.
		this.application = application;
		sdkParams = new SDKParams(new PhoneInfoUtil().getFromAsset(base, CONFIG_NAME));
		// Reset so that, when no proxy is named or its class cannot be found or created, no proxy
		// from an earlier attach is kept.
		proxyApplication = null;
		String proxyName = sdkParams.getString("EVVAVIO_APPLICATION_PROXY_NAME");
		if (proxyName != null) {
			try {
				// Needs a public no-argument constructor; a class that does not implement
				// IApplicationListener fails the cast and is logged like any other error.
				proxyApplication = (IApplicationListener) Class.forName(proxyName).newInstance();
				proxyApplication.onProxyAttachBaseContext(base);
			} catch (Exception e) {
				YHLogger.getInstance().e("proxy application " + proxyName + " error: " + e.getMessage());
			}
		}
	}

	public void SDKAppCreate(Application application) {
		this.application = application;
		if (applicationListener != null) {
			// Logs the key computed from channel, application class and package name;
			// getCurrChannel throws NumberFormatException when EVVAVIO_CHANNEL is missing or not a
			// number, and otherwise "12" becomes 12 and then the string "12".
			YHLogger.getInstance().i("application key: " + applicationListener.loadSDKTipListeners(getCurrChannel() + "",
					application.getClass().getName(), application.getPackageName()));
		}
		if (proxyApplication != null) {
			proxyApplication.onProxyCreate();
		}
	}

	public void SDKAppConfigurationChangedSDK(Application application, Configuration newConfig) {
		if (proxyApplication != null) {
			proxyApplication.onProxyConfigurationChanged(newConfig);
		}
	}

	/**
	 * The onApp methods only call the matching SDKApp methods.
	 */
	public void onAppAttachBaseContext(Application application, Context base) {
		SDKAppAttachBaseContext(application, base);
	}

	public void onAppCreate(Application application) {
		SDKAppCreate(application);
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		SDKAppConfigurationChangedSDK(application, newConfig);
	}

	public void setYHApplicationListener(YHApplicationListener applicationListener) {
		this.applicationListener = applicationListener;
	}

	// ----------------------------------- Game -----------------------------------//

	/**
	 * Called from the game's activity: it becomes the SDK's context, the plugins are created and
	 * the version check starts.
	 */
	public void init(Activity activity) {
		// Stored first, because PluginFactory.initPlugin passes getContext() to each plugin's
		// constructor.
		this.context = activity;
		EvvaVioUser.getInstance().init();
		EvvaVioPay.getInstance().init();
		EvvaVioAnalytics.getInstance().init();
		// A new task on each call, so calling init again starts another version check.
		new VersionUpdateTask(this).execute();
	}

	public void setSDKListener(IYHActivitySDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(IActivityCallback callback) {
		activityCallbacks.add(callback);
	}

	public Application getApplication() {
		return application;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public int getAppID() {
		// Integer.parseInt throws NumberFormatException when EVVAVIO_APPID is absent or not a
		// whole number; there is no default value.
		return Integer.parseInt(sdkParams.getString("EVVAVIO_APPID"));
	}

	public String getAppKey() {
		return sdkParams.getString("EVVAVIO_APPKEY");
	}

	public int getCurrChannel() {
		return Integer.parseInt(sdkParams.getString("EVVAVIO_CHANNEL"));
	}

	public String getSDKVersionCode() {
		return sdkParams.getString("EVVAVIO_SDK_VERSION_CODE");
	}

	public String getAuthURL() {
		return sdkParams.getString("EVVAVIO_AUTH_URL");
	}

	/**
	 * The pay server's address, which order and pay-state paths are added to.
	 */
	public String getPayURL() {
		return sdkParams.getString("EVVAVIO_PAY_URL");
	}

	public boolean isUserSupport(String method) {
		return EvvaVioUser.getInstance().isSupport(method);
	}

	public boolean isPaySupport(String method) {
		return EvvaVioPay.getInstance().isSupport(method);
	}

	public void runOnMainThread(Runnable runnable) {
		// Always posts, even when called on the main thread, so the runnable runs after the
		// current message rather than inline.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	// ----------------------------------- Results -----------------------------------//

	public void onResult(int code, String msg) {
		// Logged even when no listener is set.
		YHLogger.getInstance().i("onResult " + code + ": " + msg);
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	/**
	 * Hands the channel's login result to the game, then checks it with the SDK's server.
	 */
	public void onLoginResult(String result) {
		if (listener != null) {
			listener.onLoginResult(result);
		}
		// The check starts whether or not a listener is set, with the raw result string as its
		// only argument; its answer comes back through onTokenVerified.
		new TokenVerifyTask(this).execute(new String[] { result });
	}

	/**
	 * The token check's answer, from TokenVerifyTask.
	 */
	void onTokenVerified(UToken token) {
		if (listener != null) {
			listener.onAuthResult(token);
		}
	}

	public void onSwitchAccount() {
		if (listener != null) {
			listener.onSwitchAccount();
		}
	}

	public void onSwitchAccount(String uid) {
		if (listener != null) {
			listener.onSwitchAccount(uid);
		}
	}

	public void onLogout() {
		if (listener != null) {
			listener.onLogout();
		}
	}

	public void onSureQuitResult() {
		if (listener != null) {
			listener.onSureQuitResult();
		}
	}

	public void onCancelQuitResult() {
		if (listener != null) {
			listener.onCancelQuitResult();
		}
	}

	// ----------------------------------- Lifecycle -----------------------------------//

	public void onCreate() {
		// With no callbacks registered, this and the other lifecycle methods do nothing.
		for (IActivityCallback callback : activityCallbacks) {
			callback.onCreate();
		}
	}

	public void onStart() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onStart();
		}
	}

	public void onResume() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onResume();
		}
	}

	public void onPause() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onPause();
		}
	}

	public void onStop() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onStop();
		}
	}

	public void onDestroy() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onDestroy();
		}
	}

	public void onRestart() {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onRestart();
		}
	}

	public void onNewIntent(Intent intent) {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (IActivityCallback callback : activityCallbacks) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}
}
