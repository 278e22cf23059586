/*
 * Variant of RidingRecoderParser that maps only distance, duration and start date, reusing the
 * parent's array walk and code check.
 */
package com.dalbevan.riding.parser;

import com.dalbevan.riding.activity.riding.RidingRecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RidingReocdParser extends RidingRecoderParser {

	@Override
	public RidingRecoder parserObject(JSONObject json) throws JSONException {
		RidingRecoder recoder = new RidingRecoder();
		recoder.mileage = json.getDouble("distance");
		recoder.time = json.getLong("truetime");
		String s = json.getString("start");
		// Splits the start text after four and six characters and joins the parts with hyphens, so
		// "abcdefgh" gives "abcd-ef-gh". Text shorter than six characters throws
		// StringIndexOutOfBoundsException.
		String year = s.substring(0, 4);
		String month = s.substring(4, 6);
		String day = s.substring(6);
		recoder.starTime = year + "-" + month + "-" + day;
		return recoder;
	}
}
