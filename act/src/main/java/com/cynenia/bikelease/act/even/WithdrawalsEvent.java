/*
 * Holds the withdraw screen's state. setMoney is called by data binding for the money field and
 * keeps enable true only while text is entered. onWithdrawalsClick posts that amount as cashout
 * and closes activity one second after a response.
 */
package com.cynenia.bikelease.act.even;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.text.TextUtils;
import android.view.View;

import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.bean.BaseBean;
import com.cynenia.bikelease.act.http.CommonCallBack;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.util.Utils;

import java.util.HashMap;

import okhttp3.Headers;

public class WithdrawalsEvent extends BaseObservable{
    public BaseActivity activity;
    public ObservableDouble limit = new ObservableDouble(0) ;//最大可提现金额
    public String money;//需提现金额
    /**
     * Starts false and follows whether money is non-empty. Nothing here compares money with
     * limit.
     */
    public ObservableBoolean enable=new ObservableBoolean();
    //提现
    public void onWithdrawalsClick(final View v){
        // Disabled at once to block repeat taps. Only a later setMoney call with non-empty text
        // sets it true again.
        enable.set(false);
        Utils.hideSoftInput(v);
        HashMap<String,String> params=new HashMap<>();
        params.put("cashout",money);
        Retrofit.newInstance().post(params, "/basic/cashout", new CommonCallBack(v){
            @Override
            public void onResponse(BaseBean bean, Headers headers) {
                super.onResponse(bean, headers);
                //延时退出此页面
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity!=null)activity.finish();
                    }
                }, 1000);
            }
        });
    }

    @Bindable
    public String getMoney() {
        return money;
    }

    /**
     * e.g. "" or null sets enable false, and "10" sets it true.
     */
    public void setMoney(String money) {
        this.money = money;
        enable.set(!TextUtils.isEmpty(money));
    }
}
