// Stand-in for the Alipay SDK's PayTask (the Alipay app and its servers), a billing stand-in: every payment
// answers "cancelled" (6001) unless a test has set another answer in nextResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public static String nextResult = "resultStatus={6001};memo={用户中途取消};result={}";

	/** The order string handed in last (for tests). */
	public static String lastOrder;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		lastOrder = orderInfo;
		return nextResult;
	}
}
