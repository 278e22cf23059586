/*
 * Holds the state of a payment form: an amount, a bank and a sys string, plus an enable flag that
 * tracks the amount when it is set through setMoney.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;

public class VMPay extends BaseObservable {

    /**
     * Bound views see each change that setMoney makes here; assigning the money field directly
     * leaves this flag unchanged.
     */
    public ObservableBoolean enable = new ObservableBoolean();

    public String money;
    public String bank;
    public String sys;

    @Bindable
    public String getMoney() {
        return money;
    }

    /**
     * A null or empty amount both set enable to false.
     */
    public void setMoney(String money) {
        this.money = money;
        // enable follows whether the amount is non-empty; it starts false.
        enable.set(!TextUtils.isEmpty(money));
    }
}
