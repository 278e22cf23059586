/*
 * An unchecked exception that only mirrors RuntimeException's four constructors, so it needs no
 * throws clause and can be caught by its own type.
 */
package com.dalbevan.zensaren.request.error;

public class ValidateException extends RuntimeException
{
	private static final long serialVersionUID = 2885066350609474026L;
	
	public ValidateException ()
	{
		super();
	}
	
	public ValidateException (String detailMessage)
	{
		super( detailMessage );
	}
	
	public ValidateException (String detailMessage, Throwable throwable)
	{
		super ( detailMessage , throwable );
	}
	
	public ValidateException (Throwable throwable)
	{
		super( throwable );
	}
	
}
