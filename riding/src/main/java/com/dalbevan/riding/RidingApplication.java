/*
 * Initialises the Baidu map SDK and the ZensaRen rental SDK in Application.onCreate, before any
 * activity of the app is created.
 */
package com.dalbevan.riding;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.dalbevan.zensaren.sdk.ZensaRen;

/**
 * Starts the parts the app runs on: the Baidu map, and the rental SDK bound to the operator.
 */
public class RidingApplication extends Application {
	/** The operator's keys for the rental SDK, and the app's channel. */
	static final String MERCHANT_KEY = "YOUR_MERCHANT_KEY", APP_KEY = "YOUR_APP_KEY", CHANNEL = "1002";

	@Override
	public void onCreate() {
		super.onCreate();
		// The map SDK is initialised before any map view can be inflated by a screen.
		SDKInitializer.initialize(getApplicationContext());
		ZensaRen.initialize(this, MERCHANT_KEY, APP_KEY, CHANNEL);
	}
}
