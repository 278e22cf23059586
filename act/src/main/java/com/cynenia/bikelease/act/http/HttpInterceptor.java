/*
 * An OkHttp interceptor that rebuilds each outgoing request with every entry of Constant.headers
 * and then passes it down the chain.
 */
package com.cynenia.bikelease.act.http;

import com.zensaren.okhttp.tools.Constant;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session headers (APPID from the login answer) with every request.
 */
public class HttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : Constant.headers.entrySet()) {
            // header() replaces any value the request already had under that name, so the shared
            // map wins; with an empty map the request goes out unchanged.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
