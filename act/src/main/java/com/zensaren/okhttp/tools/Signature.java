/*
 * Builds one string from the secret and the sorted parameters, hashes it and renders the digest as
 * hex. It keeps no state, so it can be called from any thread.
 */
package com.zensaren.okhttp.tools;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature, TOP style: MD5 over secret + each parameter name and value sorted by name +
 * secret, as upper-case hex. The "sign" parameter itself and empty values are left out; a null
 * secret counts as empty.
 */
public class Signature {

    public static String signTopRequest(String secret, Map<String, String> params) {
        String s = secret == null ? "" : secret;
        StringBuilder query = new StringBuilder(s);
        // Copying into a TreeMap sorts by key in String order, whatever map the caller passed. For
        // example, secret "s" with {b=2, a=1, sign=x, c=""} gives "sa1b2s".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
                query.append(e.getKey()).append(e.getValue());
            }
        }
        query.append(s);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(query.toString().getBytes("UTF-8"))) {
                // Masking with 0xff keeps each byte in 0 to 255, so a byte of -1 becomes "FF" and
                // the 16-byte digest always yields 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
