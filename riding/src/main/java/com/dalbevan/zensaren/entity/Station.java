/*
 * Serializable station entry with sname, sid, mid and mname strings and double coordinates.
 */
package com.dalbevan.zensaren.entity;

import java.io.Serializable;

public class Station implements Serializable{

	private static final long serialVersionUID = 5458296964698288747L;
	public String sname;
	public String sid;
	public String mid;
	public String mname;
	
	public double latitude;
	public double longitude;
}
