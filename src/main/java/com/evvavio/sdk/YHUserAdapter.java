package com.evvavio.sdk;

/**
 * IUser with every method empty, so a channel overrides only what it supports.
 */
public abstract class YHUserAdapter implements IUser {
	/**
	 * isSupportMethod is left abstract, so each channel must still answer it.
	 */
	@Override
	public void login() {
	}

	@Override
	public void loginCustom(String customData) {
	}

	@Override
	public void switchLogin() {
	}

	@Override
	public void showAccountCenter() {
	}

	@Override
	public void logout() {
	}

	@Override
	public void exitGameOnExit() {
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
	}

	@Override
	public void exit() {
	}
}
