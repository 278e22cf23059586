/*
 * Backs the password-reset screen. getVerifCode requests an SMS code for the phone in
 * findPassword. post submits phone, new password and code, but only when the two password entries
 * match. A successful reset opens MainActivity and finishes activity, which must be set by then; a
 * mismatch shows a snackbar and sends nothing.
 */
package com.cynenia.bikelease.act.even;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.zensaren.okhttp.tools.Constant;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.http.LoginCallBack;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.http.SmsCallback;
import com.cynenia.bikelease.act.model.User;
import com.cynenia.bikelease.act.util.Utils;
import com.cynenia.bikelease.act.viewModel.VMFindPassword;

import java.util.HashMap;

public class FindPasswordEvent {
    public VMFindPassword findPassword = new VMFindPassword();
    public BaseActivity activity;
    final HashMap<String, String> params = new HashMap<>();

    public void post(View view) {
        Constant.init();
        Utils.hideSoftInput(view);
        // Compared with equals, so the two entries must match exactly, including case.
        boolean b = findPassword.password.equals(findPassword.rePassword);
        if (b) {
            params.clear();
            params.put("mobile", findPassword.phone);
            params.put("password", findPassword.password);
            params.put("checkcode", findPassword.verifCode);
            LoginCallBack callBack = new LoginCallBack(view);
            // Replaces the callback's login handler, so a successful reset leaves this screen for
            // MainActivity.
            callBack.onLoginSuccess = new LoginCallBack.OnLoginSuccess() {

                @Override
                public void success(User user) {
                    Intent in = new Intent(activity, MainActivity.class);
                    activity.startActivity(in);
                    activity.finish();
                }
            };
            Retrofit.newInstance().post(params, "/basic/findpasswd", callBack);
        } else {
            Snackbar.make(view, R.string.txt_psw_no_equals, Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
    }

    public void getVerifCode(View view) {
        // The countdown runs only when the tapped view is a TextView, and it starts before the
        // request is sent.
        if (view instanceof TextView) {
            Utils.countdown((TextView) view);
        }
        Constant.init();
        params.clear();
        params.put("mobile", findPassword.phone);
        Retrofit.newInstance().post(params, "/basic/smcodereq", new SmsCallback(view));
        Utils.hideSoftInput(view);
    }
}
