// Stand-in for the Baidu push SDK's PushManager (Baidu's push service).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.UUID;

/**
 * startWork answers the bind with this install's ids, stopWork the unbind, and deliverMessage (a test's call)
 * pushes a message; each is a broadcast to the app's own package, which its FrontiaPushMessageReceiver gets.
 */
public class PushManager {

	/**
	 * Made once per class load, so every bind in one run reports the same pair; with Baidu's
	 * service the ids come from the push service itself.
	 */
	static final String USER_ID = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
	static final String CHANNEL_ID = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));

	/** Binds with an API key; an empty key fails with error 1 and no ids. */
	public static void startWork(Context context, int loginType, String apiKey) {
		boolean ok = !TextUtils.isEmpty(apiKey);
		Intent in = intent(context, PushConstants.ACTION_RECEIVE).putExtra("method", "bind").putExtra("error", ok ? 0 : 1);
		if (ok)
			in.putExtra("app_id", apiKey).putExtra("user_id", USER_ID).putExtra("channel_id", CHANNEL_ID);
		context.sendBroadcast(in);
	}

	public static void stopWork(Context context) {
		context.sendBroadcast(intent(context, PushConstants.ACTION_RECEIVE).putExtra("method", "unbind").putExtra("error", 0));
	}

	/** Pushes a message to the app, as the push server would (for tests). */
	public static void deliverMessage(Context context, String message, String customContent) {
		context.sendBroadcast(intent(context, PushConstants.ACTION_MESSAGE).putExtra("message", message)
				.putExtra("custom_content", customContent));
	}

	static Intent intent(Context context, String action) {
		return new Intent(action).setPackage(context.getPackageName()).putExtra("request_id", UUID.randomUUID().toString());
	}
}
