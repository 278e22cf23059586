/*
 * Re-declares Volley's success callback so SDK callers need not import Volley types.
 */
package com.dalbevan.zensaren.request;

public interface Listener<T> extends com.android.volley.Response.Listener<T>
{
	public void onResponse(T response);
}
