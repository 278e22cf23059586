/*
 * Process-wide SDK state held in static fields: the context and request queue, the cookie map, the
 * secret, the version strings and the base URL. setContext must run before getQueue or getContext
 * return anything non-null. clear resets only the session values, while distory also drops the
 * context and queue.
 */
package com.dalbevan.zensaren.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalbevan.zensaren.request.RequestQueue;
import com.dalbevan.zensaren.sdk.ZensaRen;

import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;

/**
 * sdk 常量
 */
public class SDKContents {
    
    /**
     * hasPermission reads both fields, so the SDK counts as ready only between setContext and
     * distory.
     */
    static class Contents {
        
        /** 请求队列 */
        static RequestQueue queue;

        /** 设备上下文 */
        static Context ctx;

    }

    public static final String AuthFailureError = "SDK 身份验证不通过,需要重新初始化.";

    public static void distory() {

        clear();
        // After this, hasPermission returns false until setContext is called again.
        Contents.ctx = null;

        Contents.queue = null;
        System.out.println("sdk distory ...");
    }

    public static void clear() {
        // The context and queue are kept; only the cookie map and secret are reset.
        cookie.clear();
        secret = null;
    }

    public static void setContext(Context ctx) {
        Contents.ctx = ctx;
        // Each call builds a new RequestQueue, replacing any earlier one.
        Contents.queue = new RequestQueue(ctx);
        VERSION = AppUtil.getAppVersion(ctx);
        // If any lookup throws, appInfo keeps its previous value, null on first use, while VERSION
        // has already been set.
        try {
            appInfo = AppUtil.getAppInfo(ctx);
        }
        catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        catch (CertificateException e) {

            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
    }

    public static RequestQueue getQueue() {

        return Contents.queue;
    }

    public static boolean hasPermission() {

        return Contents.ctx != null && Contents.queue != null;
    }

    public static Context getContext() {

        return Contents.ctx;
    }

    /** Cookie 值 **/
    public final static HashMap<String, String> cookie = new HashMap<String, String>();
    private static final String PURL = "https://java.sharebike.example";
    private static final String TURL = "https://javatest.sharebike.example";

    /**
     * Chosen once when this class is initialized, so changing ZensaRen.isDebug or the system
     * property bikelease.server (the server to use instead, e.g. http://127.0.0.1:8080)
     * afterwards doesn't switch hosts.
     */
    public static final String URL = System.getProperty("bikelease.server", ZensaRen.isDebug ? TURL : PURL);

    /**
     * SDK 版本
     */
    public static final String SDKVERSION = "1.0";
    public static String channel;
    public static String VERSION;
    public static String appInfo;
    /**
     * Written by InputChackCodeDialog.onResponse and set back to null by clear.
     */
    public static String secret;// 与平台服务器交互需要用
}
