/*
 * Defines the POST request that every RequestManager.post sends. It allows Volley's retries only
 * through SingleRetryPolicy and skips Volley's cache. It signs its parameters with
 * SDKContents.secret and sends the shared SDKContents.cookie map as its headers. When no cookie is
 * stored yet, it reads the cookie from the response headers.
 */
package com.dalbevan.zensaren.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dalbevan.zensaren.request.error.AuthFailureError;
import com.dalbevan.zensaren.util.SDKContents;

import java.util.HashMap;
import java.util.Map;

class StringRequest extends com.android.volley.toolbox.StringRequest
{
	final String Tag = this.getClass().getSimpleName();
	
	private HashMap<String, String> params;
	
	public StringRequest(String url, Listener<String> listener, ErrorListener errorListener)
	{
		// 1 = POST
		super( 1, url, listener, errorListener );
		this.setRetryPolicy( new SingleRetryPolicy() );
		this.setShouldCache( false );
	}
	
	@Override
	public Response<String> parseNetworkResponse(NetworkResponse response)
	{
		Response<String> res = super.parseNetworkResponse( response );
		// The cookie is captured only while none is stored, so later responses never replace it
		// until the map or its "cookie" entry is cleared.
		if( SDKContents.cookie == null || TextUtils.isEmpty( SDKContents.cookie.get( "cookie" ) ) )
		{
			//获取cookie
			RequestSetting.saveCookie( response.headers );
		}
		return res;
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError
	{
		return params;
	}
	
	/**
	 * 设置参数: a copy, as the body is encoded later on a network thread while the caller may
	 * already refill its map for the next request.
	 */
	public void setParams(HashMap<String, String> params)
	{
		// The sign is computed before the "sign" key is added, so it never covers itself; the
		// caller's map also keeps the added key.
		String sign = RequestSetting.signTopRequest( SDKContents.secret, params );
		params.put( "sign", sign );
		this.params = new HashMap<String, String>( params );
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError
	{
		// Every request shares this one map as its headers, so a saved cookie reaches all later
		// requests.
		return SDKContents.cookie;
	}
	
	@Override
	public Request.Priority getPriority()
	{
		// 优先级
		return Request.Priority.LOW;
	}

}
