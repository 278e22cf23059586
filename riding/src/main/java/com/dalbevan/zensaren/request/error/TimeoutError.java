package com.dalbevan.zensaren.request.error;

/**
 * Indicates that the server took too long to send a response.
 */
@SuppressWarnings("serial")
public class TimeoutError extends VolleyError {
}
