/*
 * Hashes text with the JDK's MessageDigest and formats the 16-byte digest as 32 hex characters
 * through EvvaVioDuTools.encodeHex.
 */
package com.evvavio.sdk.utils;

import com.evvavio.sdk.plugin.tools.EvvaVioDuTools;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {
	/**
	 * The MD5 of the text's UTF-8 bytes, in lower-case hex.
	 */
	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// A null text throws NullPointerException at getBytes.
			return EvvaVioDuTools.encodeHex(digest.digest(text.getBytes(Charset.forName("UTF-8"))));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected; it is rethrown
			// unchecked so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
