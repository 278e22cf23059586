// Stand-in for the Lianlian Pay SDK's MobileSecurePayer (billing: it hands the signed order to Lianlian's pay service).
package com.zenbevio.pay.utils;

import android.app.Activity;
import android.os.Handler;

/**
 * Answers every order unpaid, as the SDK answers a payment the user cancelled: the result JSON goes
 * to the handler with the what it was given. Only a test's call to setPaid(true) makes it answer paid.
 */
public class MobileSecurePayer {

	static boolean paid;

	/** For tests: answer the next orders paid (true) or cancelled (false, the default). */
	public static void setPaid(boolean paid) {
		MobileSecurePayer.paid = paid;
	}

	/**
	 * Ignores content, activity and isTest; the SDK pays the order that content carries.
	 */
	public boolean pay(String content, Handler handler, int what, Activity activity, boolean isTest) {
		String result = paid ? "{\"ret_code\":\"0000\",\"ret_msg\":\"交易成功\"}" : "{\"ret_code\":\"1006\",\"ret_msg\":\"用户中途取消支付\"}";
		handler.sendMessage(handler.obtainMessage(what, result));
		return true;
	}
}
