/*
 * Static helpers that add shared request fields, sign the map and hand it to OkHttpManager. post
 * adds version and channel "1002". upload only signs. addition adds version, channel and ps "15",
 * then signs without sending. The signature is computed from Constant.cookie and the map as it
 * stands, so sign must be the last put: a field added after it is not part of the signed content.
 */
package com.cynenia.bikelease.act.http;

import com.zensaren.okhttp.OkHttpManager;
import com.zensaren.okhttp.tools.Constant;
import com.zensaren.okhttp.tools.ICallBack;
import com.zensaren.okhttp.tools.Signature;
import com.cynenia.bikelease.act.util.Constants;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public final class HttpUtil {


    /**
     * The caller's map is changed in place, and a null map throws before any request is made.
     */
    public static <T> Call post(String action, HashMap<String, String> map, ICallBack callBack) {
        map.put("version", Constants.version);
        map.put("channel", "1002");
        String sign = Signature.signTopRequest(Constant.cookie, map);
        map.put("sign", sign);
        return OkHttpManager.post(action, map, callBack);
    }

    public static Call download(String filePath, ICallBack callBack) {
        return OkHttpManager.download(filePath, callBack);
    }

    public static Call upload(String action, HashMap<String, String> map, HashMap<String, File> files, ICallBack callBack) {
        String sign = Signature.signTopRequest(Constant.cookie, map);
        map.put("sign", sign);
        return OkHttpManager.upload(action, map, files, callBack);
    }

    public static void addition(HashMap<String, String> map) {
        map.put("version", Constants.version);
        map.put("channel", "1002");
        map.put("ps", "15");
        String sign = Signature.signTopRequest(Constant.cookie, map);
        map.put("sign", sign);
    }
}
