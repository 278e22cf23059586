/*
 * Sends the registration and SMS-code requests for the form held in register, through one params
 * map. Each method clears and refills the map, and calls Constant.init(), before it posts.
 * getVerifCode starts the countdown on the tapped view and asks for a code. register posts the
 * form; through LoginCallBack's success hook it opens MainActivity and finishes the current
 * activity.
 */
package com.cynenia.bikelease.act.even;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zensaren.okhttp.tools.Constant;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.http.LoginCallBack;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.http.SmsCallback;
import com.cynenia.bikelease.act.model.User;
import com.cynenia.bikelease.act.util.Utils;
import com.cynenia.bikelease.act.viewModel.VMRegister;

import java.util.HashMap;

/**注册事件*/
public class RegisterEvent {
    public VMRegister register=new VMRegister();
    private final int time = 60;//延时计时器秒数
    public BaseActivity activity;
    /**
     * Cleared at the start of each method, so keys from one request never carry into the other.
     */
    final HashMap<String, String> params = new HashMap<>();
    /**注册按钮点击事件*/
    public void register(final View view) {
        Constant.init();
        params.clear();
        params.put("username", register.phone);
        params.put("mobile", register.phone);
        params.put("password", register.verifCode);
        params.put("smcode", register.verifCode);
        LoginCallBack callBack = new LoginCallBack(view);
        // activity must be set before login succeeds, because this hook starts MainActivity from
        // it and then finishes it.
        callBack.onLoginSuccess = new LoginCallBack.OnLoginSuccess() {
            @Override
            public void success(User user) {
                Intent in = new Intent(activity, MainActivity.class);
                activity.startActivity(in);
                activity.finish();
            }
        };
        Retrofit.newInstance().post(params, "/basic/register", callBack);
        Utils.hideSoftInput(view);
    }
    /**获取验证码事件*/
    public void getVerifCode(final View view) {
        // The countdown starts only when the tapped view is a TextView; the request is sent either
        // way.
        if (view instanceof TextView) {
            Utils.countdown(((TextView) view));
        }
        Constant.init();
        params.clear();
        params.put("username", register.phone);
        params.put("mobile", register.phone);
        Retrofit.newInstance().post(params, "/basic/registersm", new SmsCallback(view));
        Utils.hideSoftInput(view);
    }

    public void agree(final View view) {
        Utils.showAgreement(activity);
    }
}
