/*
 * Passes only the layout constructor through to Volley's NetworkImageView, so the view can be
 * built from XML but not from a Context alone.
 */
package com.dalbevan.zensaren.request;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Volley's NetworkImageView, named in layouts by this class.
 */
public class NetworkImageView extends com.android.volley.toolbox.NetworkImageView
{
	public NetworkImageView(Context context, AttributeSet attrs)
	{
		super( context, attrs );
	}
}
