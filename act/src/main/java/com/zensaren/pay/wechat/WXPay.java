package com.zensaren.pay.wechat;

import android.app.Activity;
import android.os.Handler;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zensaren.pay.IPay;

import java.util.HashMap;
import java.util.UUID;

import okio.ByteString;

/**
 * WeChat Pay: the server's prepay id (tradeid) goes to WeChat as a signed PayReq; WeChat reports
 * back to the app's wxapi entry activity, not to the handler.
 */
public class WXPay implements IPay {

    static final String APP_ID = "YOUR_WECHAT_APP_ID";
    static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    static final String KEY = "YOUR_WECHAT_API_KEY";

    @Override
    public void doPay(HashMap<String, String> params, Handler handler, Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        req.prepayId = params.get("tradeid");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.sign = ByteString.encodeUtf8("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + KEY).md5().hex().toUpperCase();
        api.sendReq(req);
    }
}
