/*
 * Backs a change-password form: every setter stores its field and then recomputes one observable
 * flag that enables submitting.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;

public class VMUpdatePassword extends BaseObservable {

    public String oldPassword;
    public String password;
    public String rePassword;

    /**
     * Starts false until all three fields pass the check in setEnable.
     */
    public ObservableBoolean enable = new ObservableBoolean();

    @Bindable
    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        setEnable();
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        setEnable();
    }

    @Bindable
    public String getRePassword() {
        return rePassword;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
        setEnable();
    }

    /**
     * True only when old, new and repeated passwords are all non-empty and the new one equals the
     * repeat. For example, new abc with repeat abd gives false. The old password is not compared
     * with the new one.
     */
    protected void setEnable() {
        if (!TextUtils.isEmpty(oldPassword) &&
                !TextUtils.isEmpty(password) &&
                !TextUtils.isEmpty(rePassword) &&
                password.equals(rePassword)) {
            enable.set(true);
        } else {
            enable.set(false);
        }
    }
}
