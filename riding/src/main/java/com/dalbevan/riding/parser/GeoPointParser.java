/*
 * Turns a reply whose res is an array of two-number arrays into a list of Baidu LatLng points, one
 * per pair, in order.
 */
package com.dalbevan.riding.parser;

import com.baidu.mapapi.model.LatLng;
import com.dalbevan.riding.util.MLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoPointParser {
    public static ArrayList<LatLng> parser(String content) throws JSONException {
        MLog.i(GeoPointParser.class.getSimpleName(), content);
        ArrayList<LatLng> dataList = new ArrayList<LatLng>();
        JSONObject jsonObject = new JSONObject(content);
        JSONArray ja = jsonObject.getJSONArray("res");
        int len = ja.length();
        for (int i = 0; i < len; i++) {
            dataList.add(parserArray(ja.getJSONArray(i)));
        }
        return dataList;
    }

    public static LatLng parserArray(JSONArray json) throws JSONException {
        // Index 0 is latitude and index 1 is longitude. Extra elements are ignored, and a shorter
        // array throws JSONException.
        double lat = json.getDouble(0);
        double lon = json.getDouble(1);
        LatLng point = new LatLng(lat, lon);
        return point;
    }
}
