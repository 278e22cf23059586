package com.zensaren.pay.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.cynenia.bikelease.act.util.Constants;
import com.zensaren.pay.IPay;

import java.util.HashMap;

import okio.ByteString;

/**
 * Alipay: the order string signed with the merchant key goes to the Alipay SDK on a worker thread;
 * its result string reaches the handler as what 2.
 */
public class MAliPay implements IPay {

    static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    static final String SELLER = "YOUR_ALIPAY_SELLER";
    static final String KEY = "YOUR_ALIPAY_KEY";

    @Override
    public void doPay(HashMap<String, String> params, final Handler handler, final Activity activity) {
        String order = "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER
                + "\"&out_trade_no=\"" + params.get("orderNo") + "\"&subject=\"" + params.get("orderName")
                + "\"&body=\"" + params.get("orderInfo") + "\"&total_fee=\"" + params.get("money")
                + "\"&notify_url=\"" + Constants.PAY_NOTIFY_URL
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        final String payInfo = order + "&sign=\"" + ByteString.encodeUtf8(order + KEY).md5().hex() + "\"&sign_type=\"MD5\"";
        new Thread() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(payInfo, true);
                handler.obtainMessage(2, result).sendToTarget();
            }
        }.start();
    }
}
