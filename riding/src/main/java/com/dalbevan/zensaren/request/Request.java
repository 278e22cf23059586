/*
 * An abstract base that passes the method, url and error listener to Volley's Request; subclasses
 * still supply the response parsing and delivery.
 */
package com.dalbevan.zensaren.request;

/**
 * The SDK's request type, on real Volley: Request.Priority and Request.Method are Volley's.
 */
public abstract class Request<T> extends com.android.volley.Request<T>
{
	public Request(int method, String url, com.android.volley.Response.ErrorListener errorListener)
	{
		super( method, url, errorListener );
	}
}
