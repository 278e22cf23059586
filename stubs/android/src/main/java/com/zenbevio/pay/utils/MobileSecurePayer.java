// Stand-in for the Lianlian pay SDK's MobileSecurePayer (the Lianlian payment service), a billing stand-in: every
// payment answers "cancelled" (ret_code 1006) on the handler unless a test has set another answer in nextResult.
package com.zenbevio.pay.utils;

import android.app.Activity;
import android.os.Handler;

public class MobileSecurePayer {

	public static String nextResult = "{\"ret_code\":\"1006\",\"ret_msg\":\"用户中途取消支付\"}";

	/** The order JSON handed in last (for tests). */
	public static String lastOrder;

	public boolean pay(String content, Handler handler, int what, Activity activity, boolean isTestMode) {
		lastOrder = content;
		handler.obtainMessage(what, nextResult).sendToTarget();
		return true;
	}
}
