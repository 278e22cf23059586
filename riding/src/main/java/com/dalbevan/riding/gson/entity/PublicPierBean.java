/*
 * Gson-mapped payload holding a state number and two identifier strings, bid and pid.
 */
package com.dalbevan.riding.gson.entity;

public class PublicPierBean extends BaseBean {
	private static final long serialVersionUID = -8768572041629620542L;
	public int state;
	public String bid;
	public String pid;
}
