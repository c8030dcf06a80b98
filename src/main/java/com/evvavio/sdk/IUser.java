package com.evvavio.sdk;

/**
 * User plugin (type 1 in the SDK config).
 */
public interface IUser {
	void login();

	void loginCustom(String customData);

	void switchLogin();

	void showAccountCenter();

	void logout();

	void exitGameOnExit();

	/**
	 * dataType of the role data is one of the values 1 to 5 listed on UserExtraData.
	 */
	void submitExtraData(UserExtraData extraData);

	void exit();

	boolean isSupportMethod(String methodName);
}
