/*
 * Bridges Volley's error callback to the SDK's own error type. Volley calls the default method,
 * which wraps its error and forwards it to the abstract one.
 */
package com.dalbevan.zensaren.request;

import com.dalbevan.zensaren.request.error.VolleyError;

public interface ErrorListener extends com.android.volley.Response.ErrorListener
{
	public void onErrorResponse(VolleyError error);
	
	/**
	 * Volley hands its own errors here: they reach the method above as the SDK's errors.
	 */
	@Override
	public default void onErrorResponse(com.android.volley.VolleyError error)
	{
		onErrorResponse( VolleyError.wrap( error ) );
	}
}
