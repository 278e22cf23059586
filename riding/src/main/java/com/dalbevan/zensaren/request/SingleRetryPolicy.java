/*
 * A Volley retry policy with a fixed ten-second timeout.
 */
package com.dalbevan.zensaren.request;

import com.android.volley.DefaultRetryPolicy;

/**
 * One attempt and no retry, so a post (a rent, a return) is never sent twice.
 */
public class SingleRetryPolicy extends DefaultRetryPolicy
{
	public SingleRetryPolicy()
	{
		// With zero retries the backoff multiplier never applies.
		super( 10000, 0, 1f );
	}
}
