/*
 * post and upload send form or multipart bodies to baseUrl() plus an action, while download and
 * get take a full URL. All four go through enqueue, which runs the call on the shared client and
 * hands the ICallBack either an exception or the body. A String or a stream arrives depending on
 * the stream flag.
 */
package com.zensaren.okhttp;

import com.cynenia.bikelease.act.util.Constants;
import com.zensaren.okhttp.tools.ICallBack;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp calls of the app. Actions are paths on the server: the system property bikelease.server
 * when set, else Constants.BASE_URL. Answers reach the ICallBack on OkHttp's thread.
 */
public class OkHttpManager {

    /**
     * One client serves every call, so its connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static String baseUrl() {
        // Read on every request, so changing the property takes effect on the next call.
        return System.getProperty("bikelease.server", Constants.BASE_URL);
    }

    public static Call post(String action, HashMap<String, String> map, ICallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        // The action is joined to the base by plain concatenation, with no separator added.
        return enqueue(new Request.Builder().url(baseUrl() + action).post(body.build()).build(), callBack, false);
    }

    public static Call download(String filePath, ICallBack callBack) {
        // Stream mode, so large files reach the callback as an InputStream instead of being held
        // in memory as a String.
        return enqueue(new Request.Builder().url(filePath).build(), callBack, true);
    }

    public static Call upload(String action, HashMap<String, String> map, HashMap<String, File> files, ICallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : map.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
        }
        return enqueue(new Request.Builder().url(baseUrl() + action).post(body.build()).build(), callBack, false);
    }

    public static Call get(String url, ICallBack callBack) {
        // The URL is used as given; baseUrl() is not applied.
        return enqueue(new Request.Builder().url(url).build(), callBack, false);
    }

    private static Call enqueue(Request request, final ICallBack callBack, final boolean stream) {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The body is closed before reporting, which frees the connection; a 404, for
                    // example, arrives as IOException "HTTP 404".
                    response.body().close();
                    callBack.onException(new IOException("HTTP " + response.code()));
                    return;
                }
                if (stream) {
                    // The stream is handed over open and nothing here closes it, so the callback
                    // owns it.
                    callBack.onResponse(response.body().byteStream());
                } else {
                    // string() reads the whole body and closes it.
                    callBack.onResponse(response.body().string());
                }
            }
        });
        // The returned Call lets the caller cancel; OkHttp then reports the cancel through
        // onFailure.
        return call;
    }
}
