package com.cynenia.bikelease.act.util;

import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.cynenia.bikelease.act.bean.BaseBean;
import com.cynenia.bikelease.act.http.IHttpRespones;

import java.io.IOException;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parses the JSON body into cls. Only a BaseBean whose code is "00000000" reaches onSuccess.
 */
public abstract class BaseCallBack<T> implements Callback<JsonObject>,IHttpRespones<T>{
    protected String TAG = getClass().getSimpleName();

	public Class<T> cls;
	public View v;

	public BaseCallBack(View view,Class<T> cls){
		this.v = view;
		this.cls = cls;
	}

	public BaseCallBack(Class<T> cls){
		this.cls = cls;
	}

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        T t = new Gson().fromJson(response.body(),cls);
        if(t == null){
            // An HTTP error has no body: it fails like a call that got no answer.
            onFailure(call, new IOException("HTTP " + response.code()));
		}else{
			// The server's msg is shown whatever the code, before success or failure is decided,
			// while its view is still on screen.
			if(t instanceof BaseBean && v!=null && ViewCompat.isAttachedToWindow(v)){
				BaseBean bean = (BaseBean)t;
				Snackbar.make(v, bean.msg, Snackbar.LENGTH_LONG)
						.setAction("Action", null).show();
			}
            onResponse(t,response.headers());
        }
    }
    /**
     * Results that are not BaseBean reach neither onSuccess nor onFail.
     */
    public void onResponse(T t,Headers headers){
		if(t instanceof BaseBean){
			if("00000000".equals(((BaseBean)t).code))
				onSuccess(t,headers);
			else
				onFail(t);
		}
	}

	@Override
	public void onSuccess(T t,Headers headers){};
	@Override
	public void onFail(T t){};


	/**
	 * Transport failures never call onFail. They only log and show a snackbar while the view is on
	 * screen.
	 */
	@Override
	public void onFailure(Call<JsonObject> call, Throwable t) {
		Log.e(TAG, "onFailure -> " + t.getLocalizedMessage());
		if(v != null && ViewCompat.isAttachedToWindow(v)) {
			Snackbar.make(v, "\u670d\u52a1\u5f02\u5e38,\u8bf7\u8054\u7cfb\u5ba2\u670d", Snackbar.LENGTH_LONG)
					.setAction("Action", null).show();
		}
	}
}
