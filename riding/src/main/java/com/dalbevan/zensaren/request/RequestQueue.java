/*
 * Gives the SDK one Volley queue that caches responses on disk in the app's cache directory and
 * fetches over HttpURLConnection.
 */
package com.dalbevan.zensaren.request;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The SDK's request queue, built and started as Volley.newRequestQueue builds its own.
 */
public class RequestQueue extends com.android.volley.RequestQueue
{
	public RequestQueue(Context ctx)
	{
		super( new DiskBasedCache( new File( ctx.getCacheDir(), "volley" ) ), new BasicNetwork( new HurlStack() ) );
		// Started here, so requests added right after construction are dispatched with no further
		// call.
		start();
	}
}
