/*
 * Retrofit service declaring form-encoded POSTs, each sending its field map as the form body. The
 * second login overload takes its path at call time. Because encoded=true, slashes in action are
 * not escaped. Retrofit.post uses that overload with JsonObject results.
 */
package com.cynenia.bikelease.act.http.service;

import com.google.gson.JsonObject;
import com.cynenia.bikelease.act.bean.BaseBean;
import com.cynenia.bikelease.act.bean.UserBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IHttpService {

    /**
     * Same value that LoginCallBack and SmsCallback compare result.code with as a literal.
     */
    String SUCCESS_CODE = "00000000";
    String EXCEPTION_MSG = "服务异常,请联系客服";

    @FormUrlEncoded
    @POST("/basic/login")
    Call<UserBean> login(@FieldMap HashMap<String, String> map);


    @FormUrlEncoded
    @POST("{action}")
    Call<JsonObject> login(@FieldMap HashMap<String, String> map,@Path(value = "action", encoded = true) String action);

    @FormUrlEncoded
    @POST("/findPassword")
    Call<BaseBean> pushBind(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("/bicycle/rntquery")
    Call<BaseBean> tripList(@FieldMap HashMap<String, String> map);

}
