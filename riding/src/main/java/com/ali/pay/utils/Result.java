/*
 * Reads resultStatus and memo out of an Alipay result string; get returns the text between "key={"
 * and the next '}', or "" when the key is missing.
 */
package com.ali.pay.utils;

/**
 * An Alipay result string: resultStatus={9000};memo={...};result={...}. Status 9000 means paid.
 */
public class Result {
    String stateCode, stateMsg;

    public Result(String raw) {
        stateCode = get(raw, "resultStatus");
        stateMsg = get(raw, "memo");
    }

    static String get(String raw, String key) {
        int i = raw.indexOf(key + "={");
        if (i < 0)
            return "";
        // Skips the key and its "={" (two characters), so for "resultStatus={9000}" the value read
        // is "9000".
        i += key.length() + 2;
        return raw.substring(i, raw.indexOf('}', i));
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getStateMsg() {
        return stateMsg;
    }
}
