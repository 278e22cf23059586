// Stand-in for Lianlian's MobileSecurePayer (Lianlian's secure payment, a billing service).
package com.zenbevio.pay.utils;

import android.app.Activity;
import android.os.Handler;

/**
 * Keeps the last order it was given (for tests) and answers it unpaid, as a payment the user cancelled
 * (ret_code 1006), in a message to the handler; only a test's call of setAnswer gives another answer.
 */
public class MobileSecurePayer {

	static final String CANCELLED = "{\"ret_code\":\"1006\",\"ret_msg\":\"用户中途取消支付操作\"}";
	static volatile String answer = CANCELLED;
	static volatile String lastOrder;

	/** Starts paying the order (JSON); the result JSON (ret_code, ret_msg) comes as message what. */
	public boolean pay(String content, Handler handler, int what, Activity activity, boolean isTest) {
		lastOrder = content;
		handler.obtainMessage(what, answer).sendToTarget();
		return true;
	}

	/** The answer of the next payments (for tests); null brings back the cancelled one. */
	public static void setAnswer(String resultJson) {
		answer = resultJson == null ? CANCELLED : resultJson;
	}

	/** The last order given to pay, or null. */
	public static String getLastOrder() {
		return lastOrder;
	}
}
