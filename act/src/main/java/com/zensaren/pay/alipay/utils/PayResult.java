/*
 * Parses two brace-delimited fields of a result string into plain fields, once, in the
 * constructor.
 */
package com.zensaren.pay.alipay.utils;

/**
 * An Alipay result string: resultStatus={9000};memo={...};result={...}. Status 9000 means paid.
 */
public class PayResult {
    String resultStatus, memo;

    public PayResult(String raw) {
        resultStatus = get(raw, "resultStatus");
        memo = get(raw, "memo");
    }

    /**
     * Takes the text between "key={" and the next "}", or "" when the key is absent. For
     * "resultStatus={9000};memo={}", resultStatus is found at 0 and 12+2 characters are skipped,
     * giving 9000; memo gives "".
     */
    static String get(String raw, String key) {
        int i = raw.indexOf(key + "={");
        if (i < 0)
            return "";
        i += key.length() + 2;
        return raw.substring(i, raw.indexOf('}', i));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
