/*
 * Adds only a message constructor; as a subtype, it is handled wherever Volley's own auth failure
 * is.
 */
package com.dalbevan.zensaren.request.error;

/**
 * The SDK is not initialised (or a request may not be sent); a Volley AuthFailureError, so it
 * fits Volley's throws clauses and deliverError.
 */
@SuppressWarnings("serial")
public class AuthFailureError extends com.android.volley.AuthFailureError {
	public AuthFailureError(String message) {
		super(message);
	}
}
