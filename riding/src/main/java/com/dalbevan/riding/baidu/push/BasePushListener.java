/*
 * Gives every IPushListener callback an empty body. A listener can then extend this class and
 * override only the callbacks it handles, while the other push events are dropped with their error
 * codes and ids unread.
 */
package com.dalbevan.riding.baidu.push;

import android.content.Context;

import java.util.List;

/**
 * An IPushListener that ignores every callback; subclasses take the ones they need.
 */
public class BasePushListener implements IPushListener {

	/**
	 * Empty, so tapping a push notification does nothing unless a subclass overrides this.
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description,
			String customContentString) {
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
	}

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId) {
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId) {
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
	}
}
