/*
 * Turns a top-up tap into two steps: onPayButtonClick checks that an amount was entered,
 * placeOrder posts the bank, system code and amount to the charge endpoint, and on a success code
 * doPay hands the returned order to a payer picked by that system code. The payer reports back
 * through an Android Handler. The Handler's what value selects how the result string is parsed,
 * and the outcome is shown in a Snackbar on activity's window. pay holds the bound form values.
 * activity is passed to the payer and read again when a result arrives, so it must be set by then.
 */
package com.cynenia.bikelease.act.even;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zensaren.pay.IPay;
import com.zensaren.pay.PayFactory;
import com.zensaren.pay.alipay.MAliPay;
import com.zensaren.pay.alipay.utils.PayResult;
import com.zensaren.pay.secureay.LianlianPay;
import com.zensaren.pay.secureay.utils.LPayResult;
import com.zensaren.pay.wechat.WXPay;
import com.cynenia.bikelease.act.bean.OrderBean;
import com.cynenia.bikelease.act.bean.RiskItem;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.model.Order;
import com.cynenia.bikelease.act.util.BaseCallBack;
import com.cynenia.bikelease.act.util.Constants;
import com.cynenia.bikelease.act.util.JSON;
import com.cynenia.bikelease.act.util.MoneyTextWatcher;
import com.cynenia.bikelease.act.util.RVOnItemTouchListener;
import com.cynenia.bikelease.act.util.Utils;
import com.cynenia.bikelease.act.viewModel.VMPay;

import java.util.HashMap;

import okhttp3.Headers;
import retrofit2.Call;

public class PayEven{
    /**
     * Form state bound to the view; its money, bank and sys strings become the request parameters.
     */
    public VMPay pay=new VMPay();
    public TextWatcher textWatcher=new MoneyTextWatcher();
    public Activity activity;
    public RVOnItemTouchListener.OnItemClickListener onItemClickListener;
    /**支付按钮单点事件(充值按钮)*/
    public void onPayButtonClick(View v){
        // An empty or null amount stops here with a prompt and sends no request; nothing else
        // about the amount is checked before it is sent.
        if (TextUtils.isEmpty(pay.money)) {
            Snackbar.make(v,"请输入充值金额", Snackbar.LENGTH_LONG).setAction("Action",null).show();
            return;
        }
        Utils.hideSoftInput(v);
        placeOrder(pay,v);
    }
    /**下单*/
    private void placeOrder(final VMPay vmPay, final View v){
        // Disabled for the whole request so a second tap cannot place a second order. Both
        // response branches and a failed request enable it again.
        v.setEnabled(false);
        Log.i("PayEven",new Gson().toJson(vmPay));
        HashMap<String ,String> params=new HashMap<>();
        params.put("bank",vmPay.bank);
        params.put("syscode",vmPay.sys);
        params.put("amount",vmPay.money);
        Retrofit.newInstance().post(params, "/basic/charge", new BaseCallBack<OrderBean>(v,OrderBean.class) {
            @Override
            public void onResponse(OrderBean bean, Headers headers) {
                // The server's msg is shown for success and failure alike; any code other than
                // 00000000 re-enables the button and ends here.
                Snackbar.make(v,bean.msg, Snackbar.LENGTH_LONG).setAction("Action",null).show();
                if (!"00000000".equals(bean.code)){
                    v.setEnabled(true);
                    return;
                }
                //调起第三方支付
                int bank=Integer.valueOf(vmPay.sys);
                // sys is parsed as an int and becomes the payer switch key, e.g. "3001" selects
                // WXPay. A non-numeric sys throws NumberFormatException before this line, and an
                // unknown number throws in doPay, in both cases before setEnabled(true) runs.
                doPay(bean.res,bank,vmPay.money);
                v.setEnabled(true);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                super.onFailure(call, t);
                v.setEnabled(true);
            }
        });
    }
    /**调起第三方支付*/
    private void doPay(final Order order,final int bank,final String amount){
        // These parameters go to every payer: the trade time and sequence id from the order, two
        // fixed order texts, and the amount exactly as typed.
        HashMap<String ,String> params=new HashMap<>();
        params.put("date",order.trade_time);
        params.put("orderInfo","账户充值");
        params.put("money",amount);
        params.put("orderName","押金支付");
        params.put("orderNo",order.seqid);
        IPay payer;
        // 2001 adds risk_item and uses LianlianPay, 3001 adds the order's tradeid and uses WXPay,
        // and 1001 uses MAliPay with only the shared parameters. Any other value throws
        // RuntimeException before a payer is called.
        switch (bank){
            case 2001://连连支付
                //风控参数json
                String riskItem=buildRiskItem();
                params.put("risk_item",riskItem);
                payer= PayFactory.newInstance(LianlianPay.class);
                break;
            case 3001://微信支付
                payer= PayFactory.newInstance(WXPay.class);
                params.put("tradeid",order.tradeid);
                break;
            case 1001://支付宝支付
                payer= PayFactory.newInstance(MAliPay.class);
                break;
            default:
                throw new RuntimeException("支付方式选择错误.");
        }
        // Handler() binds to the looper of the calling thread, so result messages are handled on
        // that thread.
        payer.doPay(params,new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String res=String.valueOf(msg.obj);
                Log.i("doPay",res);
                String message="";
                // what 2 parses res as a PayResult string and what 1 parses it as LPayResult JSON.
                // Any other what leaves message empty, and the Snackbar is still shown.
                switch (msg.what) {
                    case 2://支付宝支付结果
                        PayResult payResult=new PayResult(res);
                        String ali=payResult.getResultStatus();
                        // Only status 9000 shows the success text; any other status shows the
                        // result's memo.
                        if ("9000".equals(ali)) {
                            message="支付成功";
                        }else{
                            message=payResult.getMemo();
                        }
                        break;
                    case 1://连连支付结果
                        LPayResult lPayResult=new Gson().fromJson(res, LPayResult.class);
                        message=lPayResult.msg;
                        break;
                    default:
                        break;
                }
                Snackbar.make(activity.getWindow().getDecorView(),message, Snackbar.LENGTH_LONG).setAction("Action",null).show();
            }
        },activity);
    }

    /**
     * Builds the risk_item JSON from global state in Constants: the city and province codes, and
     * the current user's mobile (used twice), registration date and uid. Constants.user must be
     * non-null whenever the 2001 branch runs.
     */
    private String buildRiskItem() {
        RiskItem item=new RiskItem();
        item.taxi_no_city=Constants.cityCode;
        item.taxi_no_province=Constants.provinceCode;
        item.taxiguest_phone=Constants.user.mobile;
        item.user_info_bind_phone=Constants.user.mobile;
        item.user_info_dt_register=Constants.user.regdate;
        item.user_info_mercht_userno=Constants.user.uid;
        return JSON.toJsonString(item);
    }
}
