/*
 * Reports an SMS verification request in a long Snackbar: the verification-code string on
 * "00000000", otherwise the server's msg.
 */
package com.cynenia.bikelease.act.http;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.bean.BaseBean;
import com.cynenia.bikelease.act.util.BaseCallBack;

import okhttp3.Headers;

public class SmsCallback extends BaseCallBack<BaseBean> {


    public SmsCallback(View v) {
        super(v, BaseBean.class);
    }

    @Override
    public void onResponse(BaseBean result, Headers headers) {
        if ("00000000".equals(result.code)){
            Snackbar.make(v, R.string.txt_verification_code, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }else {
            Snackbar.make(v, result.msg, Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }
}
