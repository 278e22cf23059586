/*
 * Turns the caller's order map into a quoted key=value string and hands it to the payment SDK. Its
 * pay() returns the result string directly, so the call runs on a thread of its own.
 */
package com.zensaren.pay.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.cynenia.bikelease.act.util.Constants;
import com.zensaren.pay.IPay;

import java.util.HashMap;

/**
 * Alipay: hands the order to Alipay on a background thread and posts its result string to the
 * handler with what=2.
 */
public class MAliPay implements IPay {

    @Override
    public void doPay(final HashMap<String, String> params, final Handler handler, final Activity act) {
        new Thread() {
            public void run() {
                String result = new PayTask(act).pay(makePayContent(params), true);
                // The what of 2 lets a handler used for both channels tell this one from
                // LianlianPay's 1. PayResult can read the raw string.
                handler.sendMessage(handler.obtainMessage(2, result));
            }
        }.start();
    }

    /**
     * Reads orderNo, orderName, orderInfo and money. A missing key is concatenated as the text
     * "null", e.g. out_trade_no="null".
     */
    static String makePayContent(HashMap<String, String> obj) {
        return "partner=\"YOUR_ALIPAY_PARTNER_ID\"&seller_id=\"YOUR_ALIPAY_SELLER_ID\"&out_trade_no=\"" + obj.get("orderNo")
                + "\"&subject=\"" + obj.get("orderName") + "\"&body=\"" + obj.get("orderInfo") + "\"&total_fee=\"" + obj.get("money")
                + "\"&notify_url=\"" + Constants.PAY_NOTIFY_URL + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
    }
}
