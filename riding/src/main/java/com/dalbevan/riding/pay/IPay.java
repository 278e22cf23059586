package com.dalbevan.riding.pay;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

/**
 * One way to pay an order (params: date, orderInfo, money, orderName, orderNo...); its result
 * comes back to the handler.
 */
public interface IPay {
	void doPay(HashMap<String, String> params, Handler handler, Activity act);
}
