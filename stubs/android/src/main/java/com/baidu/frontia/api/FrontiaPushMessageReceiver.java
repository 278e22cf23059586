// Stand-in for the Baidu Frontia push receiver.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushConstants;

import java.util.List;

/**
 * Turns the push stand-in's broadcasts (PushConstants actions) into the callbacks the app's receiver implements.
 */
public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

	/**
	 * Dispatches only messages, bind and unbind; onNotificationClicked and the tag callbacks are
	 * never called here, unlike Baidu's receiver, which calls them for those events.
	 */
	@Override
	public void onReceive(Context context, Intent in) {
		String requestId = in.getStringExtra("request_id");
		if (PushConstants.ACTION_MESSAGE.equals(in.getAction()))
			onMessage(context, in.getStringExtra("message"), in.getStringExtra("custom_content"));
		else if ("bind".equals(in.getStringExtra("method")))
			onBind(context, in.getIntExtra("error", 0), in.getStringExtra("app_id"), in.getStringExtra("user_id"),
					in.getStringExtra("channel_id"), requestId);
		else if ("unbind".equals(in.getStringExtra("method")))
			onUnbind(context, in.getIntExtra("error", 0), requestId);
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);
}
