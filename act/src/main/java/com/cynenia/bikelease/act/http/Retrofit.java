/*
 * Sends signed form posts through an IHttpService that RetrofitManager builds with an
 * HttpInterceptor. post adds version, channel, ps and sign to the map, drops the first character
 * of the action and enqueues the call. The given BaseCallBack receives the result asynchronously.
 * The Call is returned so it can be cancelled.
 */
package com.cynenia.bikelease.act.http;

import com.google.gson.JsonObject;
import com.zensaren.okhttp.tools.Constant;
import com.zensaren.okhttp.tools.Signature;
import com.zensaren.retrofit.RetrofitManager;
import com.cynenia.bikelease.act.http.service.IHttpService;
import com.cynenia.bikelease.act.util.BaseCallBack;
import com.cynenia.bikelease.act.util.Constants;

import java.util.HashMap;

import retrofit2.Call;

public class Retrofit {

    private Retrofit() {

    }


    public static Retrofit newInstance() {

        return new Retrofit();
    }


    public <T> Call<JsonObject> post(HashMap<String, String> map, String action, BaseCallBack<T> callBack) {

        // A new HttpInterceptor is created on every post.
        IHttpService httpInterface = RetrofitManager.newInstance(new HttpInterceptor()).create(IHttpService.class);
        addition(map);
        // the action path is passed without its leading '/'
        retrofit2.Call<JsonObject> call = httpInterface.login(map, action.substring(1));
        call.enqueue(callBack);
        return call;
    }

    public <T> Call<JsonObject> post(String action, BaseCallBack<T> callBack) {

        // With a fresh empty map, the request carries only the version, channel, ps and sign
        // fields.
        return post(new HashMap<String, String>(), action, callBack);
    }



    /**
     * Same fields as HttpUtil.addition, and sign must stay the last put.
     */
    private void addition(HashMap<String, String> map) {
        map.put("version", Constants.version);
        map.put("channel", "1002");
        map.put("ps", "15");
        String sign = Signature.signTopRequest(Constant.cookie, map);
        map.put("sign", sign);
    }
}
