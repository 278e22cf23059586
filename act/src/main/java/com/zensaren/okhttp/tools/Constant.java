/*
 * Static session state shared by the whole app: HttpInterceptor reads headers on every request,
 * and init wipes both fields to end a session.
 */
package com.zensaren.okhttp.tools;

import java.util.HashMap;
import java.util.Map;

/**
 * Session state: the signing secret (the user's uid after login) and the headers sent with every
 * request (APPID from the login answer).
 */
public class Constant {

    public static String cookie;

    /**
     * Entries put here go out on every later request, through HttpInterceptor.
     */
    public static Map<String, String> headers = new HashMap<>();

    /**
     * Forgets the session.
     */
    public static void init() {
        cookie = null;
        // Clears the existing map in place, so any code holding this same map object also sees it
        // empty.
        headers.clear();
    }
}
