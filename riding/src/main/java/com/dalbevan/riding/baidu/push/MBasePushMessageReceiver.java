/*
 * Receives push-service broadcasts through the Frontia receiver base class and forwards each
 * callback unchanged to an optional IPushListener. Every override checks pushListener for null
 * first, so with no listener attached all events are dropped silently. The listener is supplied by
 * assigning the protected field.
 */
package com.dalbevan.riding.baidu.push;

import android.content.Context;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.List;

public class MBasePushMessageReceiver extends FrontiaPushMessageReceiver {

	/**
	 * TAG to Log
	 */
	public static final String TAG = MBasePushMessageReceiver.class
			.getSimpleName();

	/**
	 * Target for all forwarded callbacks; it is null here, so it must be assigned before events
	 * arrive, otherwise each callback does nothing.
	 */
	protected IPushListener pushListener;

	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		if (pushListener != null)
			pushListener.onBind(context, errorCode, appid, userId, channelId,
					requestId);
	}

	/**
	 * Message payloads and custom content are passed through as raw strings; no parsing happens at
	 * this layer.
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		if (pushListener != null)
			pushListener.onMessage(context, message, customContentString);
	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		if (pushListener != null)
			pushListener.onNotificationClicked(context, title, description,
					customContentString);
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		if (pushListener != null)
			pushListener.onSetTags(context, errorCode, sucessTags, failTags,
					requestId);
	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		if (pushListener != null)
			pushListener.onDelTags(context, errorCode, sucessTags, failTags,
					requestId);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		if (pushListener != null)
			pushListener.onListTags(context, errorCode, tags, requestId);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		if (pushListener != null)
			pushListener.onUnbind(context, errorCode, requestId);
	}
}
