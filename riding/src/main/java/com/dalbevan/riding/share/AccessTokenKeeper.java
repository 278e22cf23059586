/*
 * Stores the Weibo token text under access_token in a private preferences file. On read it builds
 * a new Oauth2AccessToken that holds only that text.
 */
package com.dalbevan.riding.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token between shares; null until one was written.
 */
public class AccessTokenKeeper {
	static final String PREFERENCES_NAME = "weibo_token";

	public static void writeAccessToken(Context ctx, Oauth2AccessToken token) {
		// Only the token text is kept. commit writes to the file before it returns.
		prefs(ctx).edit().putString("access_token", token.getToken()).commit();
	}

	public static Oauth2AccessToken readAccessToken(Context ctx) {
		String token = prefs(ctx).getString("access_token", null);
		// Before anything is written this returns null rather than an empty token.
		if (token == null) {
			return null;
		}
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		accessToken.setToken(token);
		return accessToken;
	}

	static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
