/*
 * Forwards game analytics events (levels, tasks, payments, item purchases, use and bonuses, login,
 * logout and level-ups) to a plugin that PluginFactory returns for id 5. A lazily created
 * singleton holds that plugin, and init must run before any event call, because every event method
 * first checks the plugin for null and silently drops the event while it is missing. Each
 * forwarding method also writes a fixed line through YHLogger. isSupport lets callers ask the
 * plugin whether it implements a named method.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.IAnalytics;
import com.evvavio.sdk.PluginFactory;
import com.evvavio.sdk.YHLogger;

/**
 * @Description 统计模块
 */
public class EvvaVioAnalytics {

	/**
	 * Created on the first getInstance call; every later call returns this same object.
	 */
	private static EvvaVioAnalytics instance = null;

	/**
	 * Stays null until init runs; while it is null, isSupport returns false and every event method
	 * returns without doing anything.
	 */
	private IAnalytics analyticsPlugin;

	private EvvaVioAnalytics() {

	}

	public static EvvaVioAnalytics getInstance() {
		if (instance == null) {
			instance = new EvvaVioAnalytics();
		}
		return instance;
	}

	public void init() {
		// Asks the plugin factory for plugin 5; the cast throws ClassCastException if the returned
		// object is not an IAnalytics. Calling init again replaces the held plugin.
		analyticsPlugin = (IAnalytics) PluginFactory.getInstance().initPlugin(5);
	}

	public boolean isSupport(String method) {
		if (analyticsPlugin == null) {
			return false;
		}

		return analyticsPlugin.isSupportMethod(method);
	}

	public void startLevel(String level) {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics startLevel()-----------");
			analyticsPlugin.startLevel(level);
		}
	}

	public void failLevel(String level) {

		// Unlike the other methods, this one forwards first and logs afterwards, so its log line
		// appears only if the plugin call returns without throwing.
		if (analyticsPlugin != null) {
			analyticsPlugin.failLevel(level);
			YHLogger.getInstance().i("-----------EvvaVioAnalytics failLevel()-----------");
		}
	}

	public void finishLevel(String level) {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics finishLevel()-----------");
			analyticsPlugin.finishLevel(level);
		}
	}

	public void startTask(String taskId, String taskName) {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics startTask()-----------");
			analyticsPlugin.startTask(taskId, taskName);
		}
	}

	public void failTask(String taskId) {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics failTask()-----------");
			analyticsPlugin.failTask(taskId);
		}
	}

	public void finishTask(String taskId) {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics finishTask()-----------");
			analyticsPlugin.finishTask(taskId);
		}
	}

	public void pay(double price, int paySource) {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics pay()-----------");
			// The price and paySource values are passed through unchanged; no range or sign checks
			// happen at this layer.
			analyticsPlugin.pay(price, paySource);
		}
	}

	public void buy(String item, int itemNumber, double priceInVirtual) {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics buy()-----------");
			analyticsPlugin.buy(item, itemNumber, priceInVirtual);
		}
	}

	public void use(String item, int itemNumber, double virtualPrice) {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics use()-----------");
			analyticsPlugin.use(item, itemNumber, virtualPrice);
		}
	}

	public void bonus(String item, int itemNumber, double itemPrice, int bonustype) {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics bonus()-----------");
			analyticsPlugin.bonus(item, itemNumber, itemPrice, bonustype);
		}
	}

	public void login(String accountId) {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics login()-----------");
			analyticsPlugin.login(accountId);
		}
	}

	public void logout() {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics logout()-----------");
			analyticsPlugin.logout();
		}
	}

	public void levelup(int level) {

		if (analyticsPlugin != null) {
			YHLogger.getInstance().i("-----------EvvaVioAnalytics levelup()-----------");
			analyticsPlugin.levelup(level);
		}
	}

}
