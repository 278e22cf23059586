package com.dalbevan.zensaren.request;

public interface Listener<T>
{
	public void onResponse(T response);
}
