package com.dalbevan.zensaren.request;

public interface ImageListener extends ErrorListener
{
	/**
	 * 回调
	 */
	public void onResponse ( ImageLoader.ImageContainer imageContainer , boolean isImmediate );
}
