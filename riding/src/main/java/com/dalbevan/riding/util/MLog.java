/*
 * Writes info lines to the Android log; String.valueOf turns a null msg into "null".
 */
package com.dalbevan.riding.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class MLog {

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
