// Stand-in for the Weibo SDK (Weibo's client and server).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

/**
 * No Weibo client is installed, so shares go the web way; it keeps the last request it was sent (for tests) and
 * answers the web share's listener on the main looper with the token the share was made with, or a new one.
 */
public class WeiboShareSDK {

	static SendMultiMessageToWeiboRequest lastRequest;

	/** The last share request sent to Weibo, or null. */
	public static SendMultiMessageToWeiboRequest getLastRequest() {
		return lastRequest;
	}

	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return !TextUtils.isEmpty(appKey);
			}

			@Override
			public boolean isWeiboAppSupportAPI() {
				// Always false, as with no Weibo client; the SDK asks the installed client.
				return false;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				lastRequest = request;
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
					String token, final WeiboAuthListener listener) {
				lastRequest = request;
				final Bundle values = new Bundle();
				values.putString("access_token", TextUtils.isEmpty(token) ? UUID.randomUUID().toString() : token);
				// Always onComplete; the SDK's web share can also cancel or fail.
				new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
				return true;
			}
		};
	}
}
