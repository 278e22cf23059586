/*
 * Generic parser skeleton: subclasses supply validation and the mapping of one JSONObject to an
 * item. parser and parserArray use those to build lists, either from the first array or object at
 * the top level of the reply or from a bare array.
 */
package com.dalbevan.riding.parser;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonParser<T> implements IPasrser<T> {
    @Override
    public ArrayList<T> parser(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ArrayList<T> dataList = new ArrayList<T>();
        validate(jsonObject);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            // Looks at top-level keys, unlike BaseJsonParser, which looks under res. String and
            // number values such as a code are skipped.
            Object value = jsonObject.get(keys.next());
            if (value instanceof JSONArray) {
                dataList = parserArray((JSONArray) value);
                break;
            } else if (value instanceof JSONObject) {
                T t = parserObject((JSONObject) value);
                dataList.add(t);
                break;
            }
        }
        return dataList;
    }

    @Override
    public ArrayList<T> parserArray(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        return parserArray(array);
    }

    public ArrayList<T> parserArray(JSONArray array) throws JSONException {
        ArrayList<T> dataList = new ArrayList<T>();
        int len = array.length();
        for (int i = 0; i < len; i++) {
            Object object = array.get(i);
            // Each element must be a JSON object, or the cast throws ClassCastException.
            T item = parserObject((JSONObject) object);
            dataList.add(item);
        }
        return dataList;
    }

    public abstract T parserObject(JSONObject json) throws JSONException;

    @Override
    public abstract T parserObject(String json) throws JSONException;

    protected abstract boolean validate(JSONObject object) throws JSONException;
}
