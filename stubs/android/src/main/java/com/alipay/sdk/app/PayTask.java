// Stand-in for the Alipay SDK's PayTask (Alipay's payment, a billing service).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Keeps the last order it was given (for tests) and answers it unpaid, as a cancelled payment; only a test's
 * call of setAnswer gives another answer, such as a paid one.
 */
public class PayTask {

	static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";
	static volatile String answer = CANCELLED;
	static volatile String lastOrder;

	public PayTask(Activity activity) {
	}

	/** Pays the order; blocking, as Alipay's is. Answers resultStatus={...};memo={...};result={...}. */
	public String pay(String orderInfo) {
		lastOrder = orderInfo;
		return answer;
	}

	/** The answer of the next payments (for tests); null brings back the cancelled one. */
	public static void setAnswer(String result) {
		answer = result == null ? CANCELLED : result;
	}

	/** The last order given to pay, or null. */
	public static String getLastOrder() {
		return lastOrder;
	}
}
