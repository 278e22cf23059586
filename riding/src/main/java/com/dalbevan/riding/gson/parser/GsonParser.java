/*
 * Parses JSON into a given class with Gson after logging the class's simple name and the raw text.
 * parserForBean makes the same call, narrowed to BaseBean subclasses.
 */
package com.dalbevan.riding.gson.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.riding.util.MLog;

public class GsonParser {
	public final static String TAG = "GsonParser";

	public static BaseBean parserForBean(String json,
			Class<? extends BaseBean> calzz) throws JsonSyntaxException {
		return (BaseBean) parserForObject(json, calzz);
	}

	public static Object parserForObject(String json, Class<?> calzz)
			throws JsonSyntaxException {
		// A new Gson is built for each call; no instance is kept between parses.
		Gson gson = new Gson();
		MLog.i(TAG, calzz.getSimpleName() + " -> " + json);
		return gson.fromJson(json, calzz);
	}

}
