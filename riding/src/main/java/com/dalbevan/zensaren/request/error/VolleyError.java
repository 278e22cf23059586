/*
 * Maps Volley's errors onto the SDK's own subtypes so callers can test one hierarchy; the
 * constructors pass straight to Volley's.
 */
package com.dalbevan.zensaren.request.error;

import com.android.volley.NetworkResponse;

/**
 * The SDK's error type, a Volley error; wrap turns Volley's own errors into the SDK's.
 */
@SuppressWarnings("serial")
public class VolleyError extends com.android.volley.VolleyError {
	public VolleyError() {
		super();
	}

	public VolleyError(NetworkResponse response) {
		super(response);
	}

	public VolleyError(String message, Throwable cause) {
		super(message, cause);
	}

	public static VolleyError wrap(com.android.volley.VolleyError error) {
		// Already the SDK's type: returned unchanged, so wrapping twice gives the same object.
		if (error instanceof VolleyError) {
			return (VolleyError) error;
		}
		if (error instanceof com.android.volley.TimeoutError) {
			return new TimeoutError();
		}
		// Volley's NoConnectionError is a NetworkError subtype and lands here too; the response is
		// not carried over.
		if (error instanceof com.android.volley.NetworkError) {
			return new NetworkError();
		}
		if (error instanceof com.android.volley.ServerError) {
			// Only this branch keeps the network response, so status code and body stay readable.
			return new ServerError(error.networkResponse);
		}
		// Everything else, this package's AuthFailureError included since it is not a subtype of
		// this class, keeps its message and becomes the cause.
		return new VolleyError(error.getMessage(), error);
	}
}
