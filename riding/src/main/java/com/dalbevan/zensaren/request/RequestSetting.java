/*
 * Two static helpers for outgoing requests: one signs a parameter map with a shared secret and
 * MD5, the other takes the session cookie from a response's headers and stores it in SDKContents
 * for later requests.
 */
package com.dalbevan.zensaren.request;

import com.dalbevan.zensaren.util.MTextUntils;
import com.dalbevan.zensaren.util.SDKContents;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求设置: 签名, cookie
 */
public class RequestSetting
{
	/**
	 * The algorithm is nowhere in the code; this is the TOP signature: the params sorted by name,
	 * secret + name1value1name2value2... + secret (empty values left out, a null secret
	 * counts as empty), MD5 over its UTF-8 bytes, upper-case hex.
	 */
	public static String signTopRequest(String secret, Map<String, String> params)
	{
		String s = secret == null ? "" : secret;
		StringBuilder sb = new StringBuilder( s );
		// Copying into a TreeMap orders the entries by name, so the caller's map order never
		// changes the result: secret s with {b=2, a=1} hashes "sa1b2s".
		for( Map.Entry<String, String> e : new TreeMap<String, String>( params ).entrySet() )
		{
			// A parameter set to "" signs the same as one left out.
			if( e.getValue() != null && e.getValue().length() > 0 )
			{
				sb.append( e.getKey() ).append( e.getValue() );
			}
		}
		try
		{
			return MTextUntils.Bytes2HexString( MessageDigest.getInstance( "MD5" ).digest( sb.append( s ).toString().getBytes( StandardCharsets.UTF_8 ) ) );
		}
		catch( NoSuchAlgorithmException e )
		{
			// Every Java platform must provide MD5, so the checked exception is rethrown unchecked
			// instead of being declared.
			throw new IllegalStateException( e );
		}
	}
	
	/**
	 * Keeps the session cookie (name=value of Set-Cookie) as the "cookie" header of later requests.
	 */
	public static void saveCookie(Map<String, String> headers)
	{
		String cookie = headers == null ? null : headers.get( "Set-Cookie" );
		if( cookie != null )
		{
			// Only the text before the first ';' is kept: "sid=1; Path=/" stores "sid=1".
			SDKContents.cookie.put( "cookie", cookie.split( ";" )[0] );
		}
	}
}
