/*
 * Submits a password change. post sends the old and new passwords from updatePassword to the
 * update endpoint. On a success code it opens LoginFragment and finishes activity.
 */
package com.cynenia.bikelease.act.even;

import android.view.View;

import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.bean.BaseBean;
import com.cynenia.bikelease.act.fragment.LoginFragment;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.util.BaseCallBack;
import com.cynenia.bikelease.act.util.Utils;
import com.cynenia.bikelease.act.viewModel.VMUpdatePassword;

import java.util.HashMap;

import okhttp3.Headers;

public class UpdatePasswordEvent {
    public BaseActivity activity;
    public VMUpdatePassword updatePassword=new VMUpdatePassword();
    /**提交按钮单点事件*/
    public void post(View v){
        Utils.hideSoftInput(v);
        HashMap<String,String> params=new HashMap<>();
        params.put("oldpwd",updatePassword.oldPassword);
        params.put("newpwd",updatePassword.password);
        // Nothing here checks that the fields are filled or that they differ; the server's code
        // decides, and on any failure code this handler does not navigate.
        Retrofit.newInstance().post(params, "/basic/updpwd", new BaseCallBack<BaseBean>(v,BaseBean.class) {
            @Override
            public void onResponse(BaseBean bean, Headers headers) {
                if ("00000000".equals(bean.code)){
                    // If activity is null, a success response is ignored.
                    if (activity!=null){
                        activity.forword(LoginFragment.class);
                        activity.finish();
                    }
                }
            }
        });
    }
}
