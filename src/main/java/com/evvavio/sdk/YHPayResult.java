package com.evvavio.sdk;

/**
 * Pay result handed to IYHActivitySDKListener.onPayResult.
 */
public class YHPayResult {
}
