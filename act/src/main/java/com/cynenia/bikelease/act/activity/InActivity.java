package com.cynenia.bikelease.act.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zensaren.okhttp.tools.Constant;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.bean.UserBean;
import com.cynenia.bikelease.act.http.LoginCallBack;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.util.Constants;
import com.cynenia.bikelease.act.util.SharedPreferencesUtils;

import java.util.HashMap;

import okhttp3.Headers;

public class InActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Every request sends the app's version.
        try {
            Constants.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                auto();
            }
        }, 500);
    }

    private void auto() {
        try {
            String name = SharedPreferencesUtils.get(this, "a");
            String psw = SharedPreferencesUtils.get(this, "b");
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(psw)) {
                throw new NullPointerException("");
            }
            Constant.init();
            HashMap<String, String> params = new HashMap<>();
            params.put("username", name);
            params.put("password", psw);
            LoginCallBack body = new LoginCallBack(getWindow().getDecorView()) {
                @Override
                public void onResponse(UserBean call, Headers headers) {
                    super.onResponse(call, headers);
                    InActivity.this.startActivity(new Intent(InActivity.this, MainActivity.class));
                    InActivity.this.finish();
                }
            };
            Retrofit.newInstance().post(params, "/basic/login", body);
        } catch (Exception e){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
