/*
 * Shared MD5 signer with one eagerly created instance and no state, used by the payment channels.
 */
package com.zensaren.pay.secureay.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Algorithm {
    private static final Md5Algorithm instance = new Md5Algorithm();

    public static Md5Algorithm getInstance() {
        return instance;
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of content + "&key=" + key. */
    public String sign(String content, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((content + "&key=" + key).getBytes("UTF-8"));
            // BigInteger(1, ...) reads the digest as a positive number and %032x zero-pads it. A
            // digest whose first byte is 0x0a therefore still gives 32 characters beginning "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
