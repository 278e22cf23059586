/*
 * Serializable settings payload: a secret string, an int isOldUser and an appInfo string.
 */
package com.dalbevan.zensaren.entity;

import java.io.Serializable;

public class Setting implements Serializable {

	private static final long serialVersionUID = 774043305694161783L;
	public String secret;

	public int isOldUser;
	
	public String appInfo;

}
