/*
 * A request whose result is a File: parseNetworkResponse writes the whole response body to
 * savePath and returns that file, or a ParseError if writing fails, and deliverResponse then hands
 * the file to the listener.
 */
package com.dalbevan.zensaren.request.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dalbevan.zensaren.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The download request that the SDK's DownloadFileRequest extends (no Volley release holds one):
 * GETs the url, writes the body to savePath and delivers that file.
 */
public class DownloadFileRequest extends Request<File>
{
	/**
	 * Receives successes only; failures go to the error listener passed to the superclass.
	 */
	private final Response.Listener<File> listener;
	
	private final String savePath;
	
	public DownloadFileRequest(String url, Response.ErrorListener errorListener, Response.Listener<File> listener, String savePath)
	{
		super( Method.GET, url, errorListener );
		this.listener = listener;
		this.savePath = savePath;
	}
	
	@Override
	protected Response<File> parseNetworkResponse(NetworkResponse response)
	{
		// Any file already at savePath is truncated and replaced by the body.
		File file = new File( savePath );
		try
		{
			FileOutputStream out = new FileOutputStream( file );
			// The body is already wholly in memory as response.data; an empty body gives an empty
			// file.
			out.write( response.data );
			out.close();
			// Cache metadata is taken from the response headers, as for Volley's other requests.
			return Response.success( file, HttpHeaderParser.parseCacheHeaders( response ) );
		}
		catch( IOException e )
		{
			// A write failure reaches the error listener as a ParseError wrapping the IOException.
			return Response.error( new ParseError( e ) );
		}
	}
	
	@Override
	protected void deliverResponse(File response)
	{
		listener.onResponse( response );
	}
}
