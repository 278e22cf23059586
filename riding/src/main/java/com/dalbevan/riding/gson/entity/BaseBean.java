/*
 * Common response envelope with code and msg; toString renders the runtime object, subclass fields
 * included, as JSON via Gson.
 */
package com.dalbevan.riding.gson.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class BaseBean implements Serializable {
	private static final long serialVersionUID = 6577363416697147773L;
	public String code, msg;

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
