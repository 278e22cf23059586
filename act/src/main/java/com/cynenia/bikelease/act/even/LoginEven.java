/*
 * Handles the login screen. A button click posts the user name and password from user to the login
 * endpoint, and a forgot-password click forwards to the reset fragment. user.enable is cleared
 * before the request and set again on a network failure or a failed result.
 */
package com.cynenia.bikelease.act.even;

import android.view.View;

import com.google.gson.JsonObject;
import com.zensaren.okhttp.tools.Constant;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.bean.UserBean;
import com.cynenia.bikelease.act.fragment.FindPasswordFragment;
import com.cynenia.bikelease.act.http.LoginCallBack;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.util.Utils;
import com.cynenia.bikelease.act.viewModel.VMUser;

import java.util.HashMap;

import retrofit2.Call;

public class LoginEven {
    final String TAG = "LoginEven";
    public BaseActivity activity;
    public VMUser user;
    /**
     * Copied into each new LoginCallBack at click time, so it must be set before the button is
     * clicked to take effect.
     */
    public LoginCallBack.OnLoginSuccess onLoginSuccess;

    public void onLoginButtonClick(View v) {
        login(v);
    }

    private void login(View v) {
        // Cleared before posting; only the two failure overrides below set it back.
        user.enable.set(false);
        Constant.init();
        HashMap<String, String> params = new HashMap<>();
        params.put("username", user.userName);
        params.put("password", user.userPsw);
        LoginCallBack callBack = new LoginCallBack(v){

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                super.onFailure(call, t);
                user.enable.set(true);
            }

            @Override
            public void onFail(UserBean result) {
                super.onFail(result);
                user.enable.set(true);
            }
        };
        callBack.onLoginSuccess = onLoginSuccess;
        Retrofit.newInstance().post(params, "/basic/login",callBack);
        Utils.hideSoftInput(v);
    }

    /**
     * 忘记密码
     */
    public void findPsw(View view) {
        // Does nothing until activity is set.
        if (activity != null) {
            activity.forword(FindPasswordFragment.class);
        }
    }
}
