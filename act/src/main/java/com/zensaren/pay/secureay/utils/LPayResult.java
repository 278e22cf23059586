package com.zensaren.pay.secureay.utils;

import com.google.gson.annotations.SerializedName;

/**
 * The Lianlian SDK's result JSON.
 */
public class LPayResult {
    @SerializedName("ret_code")
    public String code;
    @SerializedName("ret_msg")
    public String msg;
}
