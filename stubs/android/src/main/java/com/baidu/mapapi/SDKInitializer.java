// Stand-in for the Baidu map SDK's initializer: there is no native engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
