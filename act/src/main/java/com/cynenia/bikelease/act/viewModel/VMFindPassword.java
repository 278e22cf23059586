/*
 * Extends the registration form model with a new password and its repeat, and re-runs the button
 * checks after every field change.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.Bindable;
import android.text.TextUtils;

public class VMFindPassword extends VMRegister {

    public String password;

    public String rePassword;

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        enable();
    }

    @Bindable
    public String getRePassword() {
        return rePassword;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
        enable();
    }

    /**
     * Replaces the parent check: verifEnable needs an 11-character phone, and regEnable also needs
     * a 6-character code plus both passwords non-empty and equal. For example, passwords abc and
     * abd give false. An empty phone leaves both flags as they were.
     */
    @Override
    protected void enable() {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                verifEnable.set(true);
            } else {
                verifEnable.set(false);
            }
            if (!TextUtils.isEmpty(verifCode) && verifCode.length() == 6 && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(rePassword) && password.equals(rePassword)) {
                regEnable.set(true);
            } else {
                regEnable.set(false);
            }
        }
    }
}
