/*
 * Gives the lower-case form of AppUtil.getMD5String and wraps its checked IOException in an
 * unchecked IllegalStateException.
 */
package com.dalbevan.riding.util;

import java.io.IOException;

/**
 * Digests of texts.
 */
public class SecurityUtil {

	/**
	 * The lower-case hex MD5 of the text.
	 */
	public static String strToMD5(String text) {
		try {
			return AppUtil.getMD5String(text).toLowerCase();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
