/*
 * Gson target that maps only ret_msg, into msg; Gson skips the other fields such as ret_code.
 */
package com.zensaren.pay.secureay.utils;

import com.google.gson.annotations.SerializedName;

/**
 * A Lianlian result JSON: {"ret_code":"0000","ret_msg":"..."}.
 */
public class LPayResult {
    @SerializedName("ret_msg")
    public String msg;
}
