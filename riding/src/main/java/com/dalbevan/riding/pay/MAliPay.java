package com.dalbevan.riding.pay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.zenbevio.pay.utils.Md5Algorithm;
import com.zenbevio.secure.env.EnvConstants;

import java.util.HashMap;

/**
 * Pays the order with Alipay; Alipay's result text reaches the handler as message 2.
 */
public class MAliPay extends BasePay {
	static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	static final String SELLER = "YOUR_ALIPAY_SELLER_ID";
	static final String KEY = "YOUR_ALIPAY_KEY";

	@Override
	protected void doPay(String payContent, Handler handler, Activity act) {
		String result = new PayTask(act).pay(payContent);
		handler.obtainMessage(2, result).sendToTarget();
	}

	/**
	 * The order in Alipay's form, signed with MD5.
	 */
	@Override
	protected String makePayContent(HashMap<String, String> obj) {
		StringBuilder sb = new StringBuilder();
		sb.append("partner=\"").append(PARTNER).append('"');
		sb.append("&seller_id=\"").append(SELLER).append('"');
		sb.append("&out_trade_no=\"").append(obj.get("orderNo")).append('"');
		sb.append("&subject=\"").append(obj.get("orderName")).append('"');
		sb.append("&body=\"").append(obj.get("orderInfo")).append('"');
		sb.append("&total_fee=\"").append(obj.get("money")).append('"');
		sb.append("&notify_url=\"").append(EnvConstants.NOTIFY_URL).append('"');
		sb.append("&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"");
		String content = sb.toString();
		String sign = Md5Algorithm.getInstance().sign(content, KEY);
		return content + "&sign=\"" + sign + "\"&sign_type=\"MD5\"";
	}
}
