/*
 * Sends form POSTs through the shared Volley queue held by SDKContents. The three-argument post
 * adds the fixed keys and builds a StringRequest, which signs them. It then hands the request to
 * the synchronized post, which queues it only while SDKContents.hasPermission() holds and
 * otherwise fails it with the shared authFailureError. The listener-only post turns every failure
 * into a JSON ResponesEntity that it passes to the success listener, so callers parse one shape
 * for both outcomes.
 */
package com.dalbevan.zensaren.request;

import com.google.gson.Gson;
import com.dalbevan.zensaren.entity.ResponesEntity;
import com.dalbevan.zensaren.request.error.AuthFailureError;
import com.dalbevan.zensaren.request.error.NetworkError;
import com.dalbevan.zensaren.request.error.ServerError;
import com.dalbevan.zensaren.request.error.TimeoutError;
import com.dalbevan.zensaren.request.error.VolleyError;
import com.dalbevan.zensaren.util.SDKContents;

import java.util.HashMap;

public class RequestManager
{
	static Object lock = new Object();
	
	/**
	 * One shared instance, delivered to every request refused for lacking permission.
	 */
	public final static AuthFailureError authFailureError = //
	new AuthFailureError( "SDK 身份验证不通过,需要重新初始化." );
	
	/**
	 * POST 请求
	 *
	 */
	public static void post(String action, HashMap<String, String> params, Listener<String> listener, ErrorListener errorListener)
	{
		// The caller's map gets these keys in place, before setParams, so the signature covers
		// them too.
		params.put( "channel", SDKContents.channel );
		params.put( "sdkVersion", "1.0" );
		params.put( "version", SDKContents.VERSION );
		StringRequest request = new StringRequest( action, listener, errorListener );
		request.setParams( params );
		RequestManager.post( request );
	}
	
	public synchronized static void post(com.android.volley.Request<?> request)
	{
		
		if( SDKContents.hasPermission() )
		{
			SDKContents.getQueue().add( request );
		}
		else
		{
			// Volley's deliverError calls the error listener directly on the posting thread; the
			// request never reaches the queue.
			request.deliverError( authFailureError );
		}
	}
	
	public static void post(String action, HashMap<String, String> params, Listener<String> listener)
	{
		post( action, params, listener, new ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				error.printStackTrace();
				ResponesEntity p = new ResponesEntity();
				// 9999 stays only for errors that are not network, timeout or server errors; their
				// own message is used.
				p.code = "9999";
				if( error instanceof NetworkError )
				{
					p.msg = "无网络连接";
					p.code = "2001";
				}
				else if( error instanceof TimeoutError )
				{
					p.msg = "访问连接超时";
					p.code = "2002";
				}
				else if( error instanceof ServerError )
				{
					p.msg = "服务异常,请联系客服.";
					p.code = "2003";
				}
				else
				{
					p.msg = error.getLocalizedMessage();
				}
				// Failures go through the success listener, for example a timeout gives
				// {"code":"2002","msg":"访问连接超时"}.
				listener.onResponse( new Gson().toJson( p ) );
			}
		} );
	}
	
}
