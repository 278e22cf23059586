/*
 * Handles taps on the settings screen for activity. about opens a web page, updatePassword opens
 * the password screen, call dials the service number, share does nothing, and logout posts to the
 * logout endpoint. activity must be set before any of these run, because none of them checks it
 * for null.
 */
package com.cynenia.bikelease.act.even;

import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.zensaren.okhttp.tools.Constant;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.bean.BaseBean;
import com.cynenia.bikelease.act.fragment.BaseWebFragment;
import com.cynenia.bikelease.act.fragment.UpdatePasswordFragment;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.util.BaseCallBack;
import com.cynenia.bikelease.act.util.CallPhone;
import com.cynenia.bikelease.act.util.Constants;
import com.cynenia.bikelease.act.util.SharedPreferencesUtils;

import okhttp3.Headers;

public class SettingEvent{
    public BaseActivity activity;
    public ObservableBoolean hasLogin=new ObservableBoolean(false);
    /**关于我们*/
    public void about(final View v){
        Bundle bundle=new Bundle();
        bundle.putString("Extra_URL","http://wechat.service.example/other/aboutUs");
        bundle.putString("Extra_TITLE",activity.getString(R.string.title_about));
        activity.forword(BaseWebFragment.class,bundle);
    }
    /**更新密码*/
    public void updatePassword(final View v){
        activity.forword(UpdatePasswordFragment.class);
    }
    /**分享*/
    public void share(final View v){
    }
    /**呼叫*/
    public void call(final View v){
        CallPhone.call(activity,activity.getString(R.string.txt_service_phone));
    }
    /**退出登录*/
    public void logout(final View v){
        // Only a success code clears the local login state. On any other code, or a failed
        // request, the user stays signed in and the screen stays open.
        Retrofit.newInstance().post("/basic/logout", new BaseCallBack<BaseBean>(BaseBean.class) {
            @Override
            public void onResponse(BaseBean bean, Headers headers) {
                if ("00000000".equals(bean.code)) {
                    // Teardown runs in this order: reset the shared request constants, drop the
                    // cached user, stop push work, delete the two stored preference entries, then
                    // close the screen.
                    Constant.init();
                    Constants.user = null;
                    //停止推送服务
                    PushManager.stopWork(activity.getApplicationContext());
                    SharedPreferencesUtils.remove(activity, "a");
                    SharedPreferencesUtils.remove(activity, "b");
                    activity.finish();
                }
            }
        });
    }
}
