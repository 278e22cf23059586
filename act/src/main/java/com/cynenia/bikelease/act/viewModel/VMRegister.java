/*
 * Backs a phone registration form: each setter stores its field and then re-checks which buttons
 * may be enabled, exposing the result through two observable flags.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;

public class VMRegister extends BaseObservable {

    public ObservableBoolean regEnable = new ObservableBoolean();
    public ObservableBoolean verifEnable = new ObservableBoolean();

    public String phone;
    public String verifCode;

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        enable();
    }

    @Bindable
    public String getVerifCode() {
        return verifCode;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
        enable();
    }

    /**
     * verifEnable follows the phone length, true for 11 characters and false for any other;
     * regEnable needs a 6-character code, and VMFindPassword overrides this to add its rules. With
     * an empty phone nothing is updated.
     */
    protected void enable() {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                verifEnable.set(true);
            } else {
                verifEnable.set(false);
            }
            if (!TextUtils.isEmpty(verifCode) && verifCode.length() == 6) {
                regEnable.set(true);
            } else {
                regEnable.set(false);
            }
        }
    }
}
