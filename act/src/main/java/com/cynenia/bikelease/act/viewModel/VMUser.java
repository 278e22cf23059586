/*
 * Holds a user name and password for binding, keeps an enable flag in step with them, and forwards
 * login clicks to the login fragment through the activity.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;

import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.fragment.LoginFragment;
import com.cynenia.bikelease.act.model.User;

public class VMUser extends BaseObservable {

    public ObservableBoolean enable = new ObservableBoolean();

    public BaseActivity activity;

    /**
     * A known user goes through setUserName, so enable stays false while no password is set. With
     * no user, a placeholder name is assigned directly and enable is forced true. In both cases
     * listeners are notified with a fixed property id.
     */
    public VMUser(User user) {
        if (user != null) {
            setUserName(user.username);
            notifyPropertyChanged(15);
        } else {
            userName = "请登录";
            enable.set(true);
            notifyPropertyChanged(15);
        }
    }

    public VMUser() {
    }

    public String userName;
    public String userPsw;

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        setEnable();
    }

    @Bindable
    public String getUserPsw() {
        return userPsw;
    }

    public void setUserPsw(String userPsw) {
        this.userPsw = userPsw;
        setEnable();
    }

    public void setEnable() {
        enable.set(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPsw));
    }

    /**
     * activity must be set before this runs, and the view argument is not used.
     */
    public void login(View v) {
        activity.forword(LoginFragment.class);
    }
}
