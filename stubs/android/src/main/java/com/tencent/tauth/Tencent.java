// Stand-in for the QQ SDK's Tencent (QQ and QZone).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Keeps the last QZone share bundle (for tests) and answers the listener as done, on the main looper.
 */
public class Tencent {

	static Bundle lastShare;

	/** The last bundle shared to QZone, or null. */
	public static Bundle getLastShare() {
		return lastShare;
	}

	/**
	 * Ignores appId and context; the QQ SDK binds an instance to its appId.
	 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
		lastShare = params;
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new JSONObject(Collections.singletonMap("ret", 0))));
	}
}
