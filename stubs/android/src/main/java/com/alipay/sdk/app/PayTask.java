// Stand-in for the Alipay SDK's PayTask (billing: it hands the order to Alipay and waits for the result).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Answers every order unpaid, as Alipay answers a payment the user cancelled (status 6001). Only a
 * test's call to setPaid(true) makes it answer paid (status 9000).
 */
public class PayTask {

	static boolean paid;

	/** For tests: answer the next orders paid (true) or cancelled (false, the default). */
	public static void setPaid(boolean paid) {
		PayTask.paid = paid;
	}

	public PayTask(Activity activity) {
	}

	/**
	 * Returns at once and ignores isShowPayLoading, whereas Alipay's pay blocks its thread until
	 * the user has finished in Alipay.
	 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		return paid ? "resultStatus={9000};memo={处理成功};result={" + orderInfo + "&success=\"true\"}"
				: "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
