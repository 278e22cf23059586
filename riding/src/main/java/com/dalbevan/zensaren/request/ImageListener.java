/*
 * Combines the SDK's error listener with Volley's image listener, so image failures arrive as SDK
 * errors.
 */
package com.dalbevan.zensaren.request;

public interface ImageListener extends ErrorListener, com.android.volley.toolbox.ImageLoader.ImageListener
{
	/**
	 * 回调
	 */
	public void onResponse ( ImageLoader.ImageContainer imageContainer , boolean isImmediate );
}
