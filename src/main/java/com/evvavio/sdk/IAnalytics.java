/*
 * Declares the analytics events a plugin receives: level and task progress, payments, items
 * bought, used or given as bonus, login, logout and level-up.
 */
package com.evvavio.sdk;

/**
 * Analytics plugin (type 5 in the SDK config).
 */
public interface IAnalytics {
	/**
	 * Lets a caller ask, by method name, whether the plugin handles that call.
	 */
	boolean isSupportMethod(String methodName);

	void startLevel(String level);

	void failLevel(String level);

	void finishLevel(String level);

	void startTask(String taskId, String taskName);

	void failTask(String taskId);

	void finishTask(String taskId);

	void pay(double price, int paySource);

	void buy(String item, int itemNumber, double priceInVirtual);

	void use(String item, int itemNumber, double virtualPrice);

	void bonus(String item, int itemNumber, double itemPrice, int bonustype);

	void login(String accountId);

	void logout();

	void levelup(int level);
}
