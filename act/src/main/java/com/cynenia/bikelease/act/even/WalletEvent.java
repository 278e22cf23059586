/*
 * Holds the wallet screen's state. balance holds the account balance from the summary endpoint.
 * withdrawals and goPay open the withdraw and top-up screens in activity and set isGoPay.
 */
package com.cynenia.bikelease.act.even;

import android.databinding.BaseObservable;
import android.databinding.ObservableDouble;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.bean.AccountBean;
import com.cynenia.bikelease.act.fragment.PayFragment;
import com.cynenia.bikelease.act.fragment.WithdrawalsFragment;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.model.Account;
import com.cynenia.bikelease.act.util.BaseCallBack;

import okhttp3.Headers;

public class WalletEvent extends BaseObservable {
    public BaseActivity activity;
    public ObservableDouble balance = new ObservableDouble();
    /**
     * Set when the top-up or withdraw screen opens. Nothing in this class resets it.
     */
    public boolean isGoPay = false;
    {
        // Runs during construction, before activity can be assigned, so every new WalletEvent
        // starts a request, and balance stays 0.0 until it answers.
        getAccountInfo();
    }
    /**提现*/
    public void withdrawals(View v){
        if (activity!=null){
            Bundle bundle=new Bundle();
            // The withdraw screen receives the balance as text, e.g. 12.5 becomes "12.5".
            bundle.putString("balance",String.valueOf(balance.get()));
            activity.forword(WithdrawalsFragment.class,bundle);
            isGoPay=true;
        }
    }
    /**充值*/
    public void goPay(View v){
        if (activity!=null){
            activity.forword(PayFragment.class);
            isGoPay=true;
        }
    }
    /**获取账户余额*/
    public void getAccountInfo() {
        // Passes null instead of a view and overrides onSuccess, so the base callback decides when
        // this runs. The handler expects both res and res.basic to be present.
        Retrofit.newInstance().post("/basic/mySummaryData", new BaseCallBack<AccountBean>(null,AccountBean.class) {
            @Override
            public void onSuccess(AccountBean bean, Headers headers) {
                Log.i(TAG,"onSuccess ... ");
                AccountBean.ResEntity res=bean.res;
                Account account=res.basic;
                balance.set(account.account);
            }
        });
    }
}
