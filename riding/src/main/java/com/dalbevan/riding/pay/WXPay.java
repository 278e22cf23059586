package com.dalbevan.riding.pay;

import android.app.Activity;
import android.os.Handler;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenbevio.pay.utils.Md5Algorithm;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Pays the order with WeChat: the server's trade id (param tradeid) is the prepay id. WeChat
 * answers the app's pay result screen, not the handler.
 */
public class WXPay implements IPay {
	static final String APP_ID = "YOUR_WECHAT_APP_ID";
	static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
	static final String KEY = "YOUR_WECHAT_KEY";

	@Override
	public void doPay(HashMap<String, String> params, Handler handler, Activity act) {
		IWXAPI api = WXAPIFactory.createWXAPI(act, APP_ID, true);
		api.registerApp(APP_ID);
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = PARTNER_ID;
		req.prepayId = params.get("tradeid");
		req.packageValue = "Sign=WXPay";
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// WeChat's sign: the sorted fields as k=v&..., then &key=, MD5 in upper case
		TreeMap<String, String> fields = new TreeMap<String, String>();
		fields.put("appid", req.appId);
		fields.put("partnerid", req.partnerId);
		fields.put("prepayid", req.prepayId);
		fields.put("package", req.packageValue);
		fields.put("noncestr", req.nonceStr);
		fields.put("timestamp", req.timeStamp);
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : fields.entrySet()) {
			sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		req.sign = Md5Algorithm.getInstance().sign(sb.toString(), KEY).toUpperCase();
		api.sendReq(req);
	}
}
