/*
 * Serializable holder for three lists of strings: basic, bicycle and pl.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.List;

public class Auths implements Serializable {
	private static final long serialVersionUID = -4761844841275469681L;
	public List<String> basic;
	public List<String> bicycle;
	public List<String> pl;
}
