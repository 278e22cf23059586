/*
 * Parses ride history where res is an array of records, after the same code check as
 * BaseJsonParser, mapping each record's fields onto a RidingRecoder.
 */
package com.dalbevan.riding.parser;

import com.dalbevan.riding.activity.riding.RidingRecoder;
import com.dalbevan.riding.util.MLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RidingRecoderParser extends JsonParser<RidingRecoder> {
	final String Tag = "RidingRecoderParser";

	@Override
	public ArrayList<RidingRecoder> parser(String json) throws JSONException {
		MLog.i(getClass().getSimpleName(), json);
		JSONObject jsonObject = new JSONObject(json);
		ArrayList<RidingRecoder> dataList = new ArrayList<RidingRecoder>();
		validate(jsonObject);
		// res must be an array here; getJSONArray throws JSONException otherwise.
		JSONArray ja=jsonObject.getJSONArray("res");
		int len=ja.length();
		for(int i=0;i<len;i++){
			dataList.add(parserObject(ja.getJSONObject(i)));
		}
		return dataList;
	}
	@Override
	protected boolean validate(JSONObject object) throws JSONException {
		String code = object.optString("code");
		String msg = object.optString("msg");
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
	public RidingRecoder parserObject(String json) throws JSONException {
		return parserObject(new JSONObject(json));
	}

	@Override
	public RidingRecoder parserObject(JSONObject json) throws JSONException {
		MLog.i(Tag, json.toString());
		RidingRecoder rr = new RidingRecoder();
		// Every field except cal is required: a missing key throws JSONException and aborts the
		// whole list.
		rr.recodeID = json.getString("record");
		rr.starTime = json.getString("start");
		rr.endTime = json.getString("end");
		rr.mileage = json.getDouble("td");
		rr.maxSpeed = json.getDouble("fs");
		rr.time = json.getLong("truetime");
		// getLong truncates a fractional value, so 12.7 becomes 12.
		rr.integral = json.getLong("jf");
		// An absent cal gives 0.
		rr.cal=json.optDouble("cal", 0);
		return rr;
	}
}
