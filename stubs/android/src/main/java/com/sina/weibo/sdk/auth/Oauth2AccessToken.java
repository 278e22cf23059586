// Stand-in for the Weibo SDK's Oauth2AccessToken: the token a web authorisation answers.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {

	String token;

	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken t = new Oauth2AccessToken();
		// Only access_token is read; the SDK also reads uid and expiry.
		t.token = values.getString("access_token");
		return t;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
