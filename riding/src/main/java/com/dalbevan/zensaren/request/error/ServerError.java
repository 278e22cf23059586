/*
 * Signals a failure at the server, with or without the raw network response; RequestManager
 * reports it to callers as code 2003.
 */
package com.dalbevan.zensaren.request.error;

import com.android.volley.NetworkResponse;

/**
 * Indicates that there was an error with the server that serviced the request.
 */
@SuppressWarnings("serial")
public class ServerError extends VolleyError {
	public ServerError(NetworkResponse networkResponse) {
		super(networkResponse);
	}

    public ServerError() {
        super();
    }
}
