/*
 * Serializes any object to a JSON string, using a new Gson instance on every call.
 */
package com.cynenia.bikelease.act.util;

import com.google.gson.Gson;

public class JSON {
    public static String toJsonString(Object obj) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(obj);
        return jsonString;
    }
}
