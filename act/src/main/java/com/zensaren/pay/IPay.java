package com.zensaren.pay;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

/**
 * A payment channel. params: date, orderInfo, money, orderName, orderNo and the channel's own
 * (risk_item, tradeid); the channel's answer reaches the handler.
 */
public interface IPay {

    void doPay(HashMap<String, String> params, Handler handler, Activity activity);
}
