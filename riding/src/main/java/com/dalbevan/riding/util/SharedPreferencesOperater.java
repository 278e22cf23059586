/*
 * Wraps one private SharedPreferences file, named after the app package, behind a lazily created
 * singleton. It stores and reads String, Integer, Long, Float and Boolean values and can remove
 * keys. Each write commits synchronously. getInstance must run before any other call. destory
 * drops the singleton, so the next getInstance builds a fresh one.
 */
package com.dalbevan.riding.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 项目化SharePreferences操作类
 *
 */
public class SharedPreferencesOperater {

	/**
	 * The file name is the package name of the Context passed to the first getInstance call.
	 */
	private final String SHARE_PREFERNCE_NAME;
	private SharedPreferences sf;
	/**
	 * This is the shared instance. It stays null until the first getInstance call and is reset to
	 * null by destory.
	 */
	private static SharedPreferencesOperater ispo = null;

	private SharedPreferencesOperater(Context ctx) {
		SHARE_PREFERNCE_NAME = ctx.getPackageName();
		sf = ctx.getSharedPreferences(SHARE_PREFERNCE_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * Only the first Context is used. Later calls return the cached instance and ignore their
	 * argument.
	 */
	public static SharedPreferencesOperater getInstance(Context ctx) {
		if(ispo == null ) {
			ispo =  new SharedPreferencesOperater(ctx);
		}
		return ispo;
	}

	/**
	 * The value's runtime type picks the editor method. Values of any other type, null included,
	 * add nothing, but commit still runs.
	 */
	public boolean instert(String key, Object value) {
		SharedPreferences.Editor editor = sf.edit();
		if(value instanceof String) {
			editor.putString(key, (String) value);
		}
		if( value instanceof Integer ) {
			editor.putInt(key, (Integer) value);
		}
		if( value instanceof Long ) {
			editor.putLong(key, (Long) value);
		}
		if( value instanceof Float ) {
			editor.putFloat(key, (Float) value);
		}
		if( value instanceof Boolean ) {
			editor.putBoolean(key, (Boolean) value);
		}
		// commit writes synchronously and returns whether the write succeeded.
		return editor.commit();
	}

	/**
	 * Missing keys return sentinels: null for String, -1 for the number types and false for
	 * Boolean. A stored -1 or false therefore looks the same as an absent key. A class outside
	 * these five returns null.
	 */
	public Object query(String key, Class<?> claz) {
		Object object = null;
		if (claz == String.class) {
			object = sf.getString(key, null);
		}
		if (claz == Integer.class) {
			object = sf.getInt(key, -1);
		}
		if (claz == Long.class) {
			object = sf.getLong(key, -1);
		}
		if (claz == Float.class) {
			object = sf.getFloat(key, -1);
		}
		if (claz == Boolean.class) {
			object = sf.getBoolean(key, false);
		}
		return object;
	}

	public boolean delete(String key) {
		SharedPreferences.Editor editor = sf.edit();
		editor.remove(key);
		return editor.commit();
	}

	/**
	 * After this, callers must call getInstance again rather than keep using this object.
	 */
	public void destory() {
		sf = null;
		ispo = null;
	}
}
