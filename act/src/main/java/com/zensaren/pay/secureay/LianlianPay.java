package com.zensaren.pay.secureay;

import android.app.Activity;
import android.os.Handler;

import com.cynenia.bikelease.act.util.Constants;
import com.google.gson.Gson;
import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zensaren.pay.IPay;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okio.ByteString;

/**
 * Lianlian: the order (with the risk item) signed by MD5 over its sorted fields and the merchant
 * key goes to the Lianlian SDK, which answers the handler as what 1 with its result JSON.
 */
public class LianlianPay implements IPay {

    static final String PARTNER = "YOUR_PARTNER_ID";
    static final String KEY = "YOUR_MD5_KEY";

    @Override
    public void doPay(HashMap<String, String> params, Handler handler, Activity activity) {
        TreeMap<String, String> order = new TreeMap<>();
        order.put("busi_partner", "101001");
        order.put("dt_order", params.get("date"));
        order.put("info_order", params.get("orderInfo"));
        order.put("money_order", params.get("money"));
        order.put("name_goods", params.get("orderName"));
        order.put("no_order", params.get("orderNo"));
        order.put("notify_url", Constants.PAY_NOTIFY_URL);
        order.put("oid_partner", PARTNER);
        order.put("risk_item", params.get("risk_item"));
        order.put("sign_type", "MD5");
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> e : order.entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        order.put("sign", ByteString.encodeUtf8(content + "&key=" + KEY).md5().hex());
        new MobileSecurePayer().pay(new Gson().toJson(order), handler, 1, activity, false);
    }
}
