package com.zenbevio.pay.utils;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns a pay order into the text that is signed and into the JSON that is paid.
 */
public class BaseHelper {

	/**
	 * The order's set fields but sign, sorted by name, as name=value joined by &amp;.
	 */
	public static String sortParam(Object order) {
		TreeMap<String, String> fields = new TreeMap<String, String>();
		for (Field f : order.getClass().getDeclaredFields()) {
			f.setAccessible(true);
			try {
				Object v = f.get(order);
				if (v != null && v.toString().length() > 0 && !"sign".equals(f.getName())) {
					fields.put(f.getName(), v.toString());
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : fields.entrySet()) {
			sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}

	public static String toJSONString(Object order) {
		return new Gson().toJson(order);
	}
}
