/*
 * Base for parsers whose replies wrap the data in a res object. The reply must first pass the code
 * check; then the first value under res that is an array or object becomes the list of entities,
 * built by the subclass's parserObject.
 */
package com.dalbevan.riding.parser;

import com.dalbevan.riding.gson.entity.BaseEntity;
import com.dalbevan.riding.util.MLog;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseJsonParser extends JsonParser<BaseEntity> {
    @Override
    public ArrayList<BaseEntity> parser(String json) throws JSONException {
        MLog.i(getClass().getSimpleName(), json);
        JSONObject jsonObject = new JSONObject(json);
        ArrayList<BaseEntity> dataList = new ArrayList<BaseEntity>();
        // Throws before res is read if the code does not match, so an error reply never reaches
        // the subclass.
        validate(jsonObject);
        JSONObject jo = jsonObject.getJSONObject("res");
        Iterator<String> keys = jo.keys();
        // Stops at the first array or object in key iteration order. Plain values are skipped, and
        // if none is found the list stays empty.
        while (keys.hasNext()) {
            Object value = jo.get(keys.next());
            if (value instanceof JSONArray) {
                dataList = parserArray((JSONArray) value);
                break;
            } else if (value instanceof JSONObject) {
                BaseEntity t = parserObject((JSONObject) value);
                dataList.add(t);
                break;
            }
        }
        return dataList;
    }

    @Override
    protected boolean validate(JSONObject object) throws JSONException {
        String code = object.optString("code");
        String msg = object.optString("msg");
        // Any other code, including a missing one, throws with the reply's msg as the exception
        // message.
        if (!"00000000".equals(code)) {
            throw new JSONException(msg);
        } else {
            return true;
        }
    }

    public boolean validate(String json) throws JSONException {
        return validate(new JSONObject(json));
    }

    @Override
    public BaseEntity parserObject(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        return parserObject(jsonObject);
    }

}
