/*
 * Turns an order map into a signed JSON payment string and passes it to MobileSecurePayer. The map
 * must supply date, orderInfo, money, orderName and orderNo; a missing key leaves that order field
 * null.
 */
package com.dalbevan.riding.pay;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.Md5Algorithm;
import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zenbevio.pay.utils.PayOrder;
import com.zenbevio.secure.env.EnvConstants;

import java.util.HashMap;

public class LianlianPay extends BasePay {

    @Override
    protected void doPay(String content, Handler handler, Activity act) {
        MobileSecurePayer msp = new MobileSecurePayer();
        // This runs on BasePay's worker thread. Results reach the caller through handler, and the
        // returned flag is only logged.
        boolean bRet = msp.pay(content, handler, 1, act, false);

        System.out.println("LianlianPay doPay -> " + bRet);
    }

    @Override
    protected String makePayContent(HashMap<String, String> obj) {
        PayOrder order = new PayOrder();

        order.setBusi_partner("101001");
        order.setDt_order(obj.get("date"));
        order.setInfo_order(obj.get("orderInfo"));
        order.setMoney_order(obj.get("money"));
        order.setName_goods(obj.get("orderName"));
        order.setNo_order(obj.get("orderNo"));
        order.setNotify_url(EnvConstants.NOTIFY_URL);
        order.setOid_partner("YOUR_PARTNER_ID");
        order.setSign_type("MD5");

        // sign the sorted parameters, then serialize the signed order
        String content = BaseHelper.sortParam(order);
        String sign = Md5Algorithm.getInstance().sign(content, "YOUR_MD5_KEY");
        // setSign must come after sortParam, because the sign field is still unset when the
        // content is signed. toJSONString afterwards emits the sign along with the other fields.
        order.setSign(sign);

        content = BaseHelper.toJSONString(order);
        return content;
    }

}
