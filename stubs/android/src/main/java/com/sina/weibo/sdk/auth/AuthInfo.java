// Stand-in for the Weibo SDK's AuthInfo: the app key, redirect address and scope of a web authorisation.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

	public final String appKey, redirectUrl, scope;

	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}
}
