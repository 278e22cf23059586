/*
 * Pays through Alipay. makePayContent writes the order values from the map into Alipay's quoted
 * key=value order string, and doPay runs a PayTask with that string and passes the raw result on.
 */
package com.dalbevan.riding.pay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.zenbevio.secure.env.EnvConstants;

import java.util.HashMap;

/**
 * Alipay: hands the order to Alipay and posts its result string to the handler with what=2.
 */
public class MAliPay extends BasePay {

    @Override
    protected void doPay(String content, Handler handler, Activity act) {
        // PayTask.pay blocks until the user finishes paying, so it has to run off the main thread.
        // The true asks Alipay to show its loading view.
        String result = new PayTask(act).pay(content, true);
        handler.sendMessage(handler.obtainMessage(2, result));
    }

    @Override
    protected String makePayContent(HashMap<String, String> obj) {
        // A key missing from obj puts the text null between its quotes.
        return "partner=\"YOUR_ALIPAY_PARTNER_ID\"&seller_id=\"YOUR_ALIPAY_SELLER_ID\"&out_trade_no=\"" + obj.get("orderNo")
                + "\"&subject=\"" + obj.get("orderName") + "\"&body=\"" + obj.get("orderInfo") + "\"&total_fee=\"" + obj.get("money")
                + "\"&notify_url=\"" + EnvConstants.NOTIFY_URL + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
    }
}
