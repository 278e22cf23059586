/*
 * Callback contract for push-service events: clicked notifications, incoming messages, bind and
 * unbind results, and tag set, delete and list results. Most results carry an errorCode and a
 * requestId from the push service.
 */
package com.dalbevan.riding.baidu.push;

import android.content.Context;

import java.util.List;

public interface IPushListener {

	void onNotificationClicked(Context context, String title,
			String description, String customContentString);

	void onMessage(Context context, String message,
			String customContentString);

	void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId);

	void onUnbind(Context context, int errorCode, String requestId);

	void onSetTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId);

	void onDelTags(Context context, int errorCode, List<String> sucessTags,
			List<String> failTags, String requestId);

	void onListTags(Context context, int errorCode, List<String> tags,
			String requestId);
}
