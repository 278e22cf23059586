/*
 * Thin pass-through to android.util.Log at info and error level; the flag is read on every call,
 * so changing it takes effect at once.
 */
package com.dalbevan.zensaren.util;

import com.dalbevan.zensaren.sdk.ZensaRen;

/**
 * 日志, written only while ZensaRen.isDebug; a null msg is logged as "null".
 */
public class Log {
    public static void i(String tag, String msg) {
        if (ZensaRen.isDebug)
            android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (ZensaRen.isDebug)
            android.util.Log.e(tag, String.valueOf(msg));
    }
}
