package com.evvavio.sdk.utils.encrypt;

import android.util.Base64;

import com.evvavio.sdk.utils.EncryptUtils;

import java.nio.charset.Charset;

public class JavaEncryptAppUtils {
	/**
	 * The MD5 of the three parts joined in order.
	 */
	public static String encodingMD5(String first, String second, String third) {
		// There is no separator, so ("ab","c","d") and ("a","bc","d") give the same hash.
		return EncryptUtils.md5(first + second + third);
	}

	/**
	 * Decodes the server's flag answer, which is Base64-encoded as many times as rounds.
	 */
	public static String decryption(int rounds, String text) {
		String value = text;
		// Zero or negative rounds return the text unchanged.
		for (int i = 0; i < rounds; i++) {
			value = new String(Base64.decode(value, Base64.DEFAULT), Charset.forName("UTF-8"));
		}
		return value;
	}
}
