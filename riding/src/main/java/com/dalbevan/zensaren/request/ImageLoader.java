/*
 * Gives Volley's ImageLoader a constructor that takes this package's RequestQueue and ImageCache
 * types.
 */
package com.dalbevan.zensaren.request;

/**
 * Volley's ImageLoader on the SDK's queue and cache; get(url, ImageListener) and ImageContainer are Volley's.
 */
public class ImageLoader extends com.android.volley.toolbox.ImageLoader
{
	public ImageLoader(RequestQueue queue, com.dalbevan.zensaren.request.ImageCache imageCache)
	{
		super( queue, imageCache );
	}
}
