/*
 * Builds a signed JSON order from the caller's map and passes it to the SDK's payer on a new
 * thread. The SDK answers through the given handler, so doPay itself returns at once.
 */
package com.zensaren.pay.secureay;

import android.app.Activity;
import android.os.Handler;

import com.cynenia.bikelease.act.util.Constants;
import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zensaren.pay.IPay;
import com.zensaren.pay.secureay.utils.Md5Algorithm;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lianlian Pay: signs the order and hands it to the Lianlian SDK on a background thread, which posts
 * its result JSON to the handler with what=1.
 */
public class LianlianPay implements IPay {

    @Override
    public void doPay(final HashMap<String, String> params, final Handler handler, final Activity act) {
        new Thread() {
            public void run() {
                new MobileSecurePayer().pay(makePayContent(params), handler, 1, act, false);
            }
        }.start();
    }

    /** The order as JSON, signed with the MD5 of its sorted non-empty "name=value&..." and the key. */
    static String makePayContent(HashMap<String, String> obj) {
        // A TreeMap keeps the keys sorted, which gives the signing loop below its fixed key order.
        TreeMap<String, String> order = new TreeMap<String, String>();
        order.put("busi_partner", "101001");
        order.put("dt_order", obj.get("date"));
        order.put("info_order", obj.get("orderInfo"));
        order.put("money_order", obj.get("money"));
        order.put("name_goods", obj.get("orderName"));
        order.put("no_order", obj.get("orderNo"));
        order.put("notify_url", Constants.PAY_NOTIFY_URL);
        order.put("oid_partner", "YOUR_PARTNER_ID");
        // risk_item, like any other key absent from obj, maps to null and is left out of the
        // signed string.
        order.put("risk_item", obj.get("risk_item"));
        order.put("sign_type", "MD5");
        StringBuilder sb = new StringBuilder();
        // Joins the non-empty pairs with "&" only between them, so {a=1, b="", c=3} gives
        // "a=1&c=3"; sign_type is part of the signed text.
        for (Map.Entry<String, String> e : order.entrySet())
            if (e.getValue() != null && e.getValue().length() > 0)
                sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        // sign is added only after the loop, so it never signs itself; it travels in the JSON
        // beside the fields it covers.
        order.put("sign", Md5Algorithm.getInstance().sign(sb.toString(), "YOUR_MD5_KEY"));
        return new JSONObject(order).toString();
    }
}
