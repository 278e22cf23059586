/*
 * Callback for responses whose body is a plain BaseBean. Its empty onResponse replaces the
 * inherited one, so the result is ignored.
 */
package com.cynenia.bikelease.act.http;

import android.view.View;

import com.cynenia.bikelease.act.bean.BaseBean;
import com.cynenia.bikelease.act.util.BaseCallBack;

import okhttp3.Headers;

public class CommonCallBack extends BaseCallBack<BaseBean> {

    public CommonCallBack(View view) {
        super(view, BaseBean.class);
    }

    @Override
    public void onResponse(BaseBean result, Headers headers) {

    }
}
