/*
 * Re-declares Volley's ImageLoader bitmap cache contract, with bitmaps keyed by URL, in the SDK's
 * package.
 */
package com.dalbevan.zensaren.request;

import android.graphics.Bitmap;

public interface ImageCache extends com.android.volley.toolbox.ImageLoader.ImageCache
{
	public Bitmap getBitmap ( String url );
	
	public void putBitmap ( String url , Bitmap bitmap );
}
