package com.dalbevan.zensaren.request;

import com.dalbevan.zensaren.request.error.VolleyError;

public interface ErrorListener
{
	public void onErrorResponse(VolleyError error);
}
