/*
 * Creates a new Retrofit on each call, with its own OkHttp client that carries only the given
 * interceptor, so each instance has its own connection pool.
 */
package com.zensaren.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.zensaren.okhttp.OkHttpManager;

import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit on the server of OkHttpManager with the given interceptor and the Gson
 * converter; answers are delivered on the main thread.
 */
public class RetrofitManager {

    public static Retrofit newInstance(Interceptor interceptor) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(OkHttpManager.baseUrl() + "/")
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
