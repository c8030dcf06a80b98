package com.evvavio.sdk.plugin.tools;

import java.nio.charset.Charset;

public class EvvaVioDuTools {
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	/**
	 * The UTF-8 bytes of the text in lower-case hex; "" for an empty or null text.
	 */
	public static String encodeHex(String text) {
		return text == null ? "" : encodeHex(text.getBytes(Charset.forName("UTF-8")));
	}

	/**
	 * A null array throws NullPointerException; an empty one gives "".
	 */
	public static String encodeHex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			// Masking after the shift drops the sign bits: byte -1 (0xff) gives "ff", not a
			// negative index.
			hex.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
		}
		return hex.toString();
	}
}
