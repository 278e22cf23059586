/*
 * Handles the login response. On code "00000000" it copies the APPID header into Constant.headers,
 * stores the user id as Constant.cookie and the user in Constants.user, and starts push work when
 * a View is present. It then notifies onLoginSuccess and always finishes with super.onResponse.
 */
package com.cynenia.bikelease.act.http;

import android.view.View;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.zensaren.baidu.push.Utils;
import com.zensaren.okhttp.tools.Constant;
import com.cynenia.bikelease.act.bean.UserBean;
import com.cynenia.bikelease.act.model.User;
import com.cynenia.bikelease.act.util.BaseCallBack;
import com.cynenia.bikelease.act.util.Constants;

import okhttp3.Headers;

public class LoginCallBack extends BaseCallBack<UserBean> {


    public LoginCallBack(View view) {
        super(view, UserBean.class);
    }

    public LoginCallBack() {
        super(UserBean.class);
    }

    @Override
    public void onResponse(UserBean result, Headers headers) {

        // Only the success code changes state; every code then goes on to onSuccess or onFail.
        if ("00000000".equals(result.code)) {

            Constant.headers.put("APPID", headers.get("APPID"));
            // Constant.cookie is the key that HttpUtil and Retrofit sign later requests with, so
            // it must be set before those requests are built.
            Constant.cookie = result.res.uid;
            Constants.user = result.res;
            // Push work needs a Context taken from v, so it is skipped when v is null, for example
            // with the no-argument constructor.
            if (v != null) {
                PushManager.startWork(v.getContext().getApplicationContext(),
                        PushConstants.LOGIN_TYPE_API_KEY,Utils.getMetaValue(v.getContext(), "api_key"));
            }
            // The listener runs before super.onResponse, so it already sees the stored cookie and
            // user.
            if (onLoginSuccess!=null){
                onLoginSuccess.success(result.res);
            }

        }
        super.onResponse(result, headers);
    }

    public interface OnLoginSuccess{
        void success(User user);
    }

    public OnLoginSuccess onLoginSuccess;
}
