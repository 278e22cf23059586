package com.zenbevio.pay.utils;

import java.security.MessageDigest;

/**
 * The MD5 sign of the pay orders: MD5 of content + "&key=" + key, in lower-case hex.
 */
public class Md5Algorithm {
	static final Md5Algorithm instance = new Md5Algorithm();

	public static Md5Algorithm getInstance() {
		return instance;
	}

	public String sign(String content, String key) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest((content + "&key=" + key).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : md5) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
