/*
 * Adds the shared session cookie to file downloads. Every request sends SDKContents.cookie as its
 * headers. A response that arrives while no cookie is held passes its headers to
 * RequestSetting.saveCookie.
 */
package com.dalbevan.zensaren.request;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.dalbevan.zensaren.request.error.AuthFailureError;
import com.dalbevan.zensaren.util.SDKContents;

import java.io.File;
import java.util.Map;

public class DownloadFileRequest extends com.dalbevan.zensaren.request.toolbox.DownloadFileRequest
{
	public DownloadFileRequest(String url, ErrorListener errorListener, Listener<File> downListener, String savePath)
	{
		super( url, errorListener, downListener, savePath );
	}
	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError
	{
		// The shared map itself is returned, so everything it holds goes out as request headers.
		return SDKContents.cookie;
	}
	
	@Override
	public Response<File> parseNetworkResponse(NetworkResponse response)
	{
		Response<File> res = super.parseNetworkResponse( response );
		// Runs only while no cookie is held, so a cookie already held is never replaced here.
		if( SDKContents.cookie == null || TextUtils.isEmpty( SDKContents.cookie.get( "cookie" ) ) )
		{
			//获取cookie
			RequestSetting.saveCookie( response.headers );
		}
		return res;
	}
	
}
