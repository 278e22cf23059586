/*
 * Builds a WeChat PayReq from the order's tradeid and orderNo, signs it with MD5 and sends it
 * through the WeChat API. The handler is never used here.
 */
package com.dalbevan.riding.pay;

import android.app.Activity;
import android.os.Handler;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenbevio.pay.utils.Md5Algorithm;

import java.util.HashMap;

/**
 * WeChat pay: sends the server's prepay id (tradeid) to WeChat. The result comes back to the app's
 * wxapi.WXPayEntryActivity, not to the handler.
 */
public class WXPay implements IPay {

    @Override
    public void doPay(HashMap<String, String> params, Handler handler, Activity act) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = params.get("tradeid");
        req.packageValue = "Sign=WXPay";
        // orderNo doubles as the nonce.
        req.nonceStr = params.get("orderNo");
        // Whole seconds since the epoch, for the timestamp field of the request.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The text to sign lists the fields in alphabetical order of their keys, and the digest is
        // then upper-cased. Changing any field, or this order, changes the sign.
        req.sign = Md5Algorithm.getInstance().sign("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp, "YOUR_WECHAT_API_KEY").toUpperCase();
        WXAPIFactory.createWXAPI(act, req.appId).sendReq(req);
    }
}
