/*
 * Common entry point for the payment channels, so a caller can pick one by class and start a
 * payment with a single call.
 */
package com.zensaren.pay;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

/**
 * A payment channel: pays the order in params and reports the result to handler.
 */
public interface IPay {
    void doPay(HashMap<String, String> params, Handler handler, Activity act);
}
