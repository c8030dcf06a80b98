package com.evvavio.sdk;

/**
 * Init result handed to IYHActivitySDKListener.onInitResult.
 */
public class InitResult {
}
