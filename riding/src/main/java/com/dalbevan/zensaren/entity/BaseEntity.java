/*
 * Carries the code and msg fields inherited by the response wrapper classes.
 */
package com.dalbevan.zensaren.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
	
	private static final long serialVersionUID = 6046968724214943611L;
	
	public String code;

	public String msg;

}
