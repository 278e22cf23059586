/*
 * Parsed scan code: the renter code shown reads t as the numeric type, c as the cmd parameter and
 * data's first entry as nid.
 */
package com.dalbevan.zensaren.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QRCode implements Serializable {
	
	private static final long serialVersionUID = 6319823069847950995L;
	
	public String c;
	
	public String q;
	
	public String t;
	
	public String k;
	
	public String code;
	
	public String m;
	
	public String r;
	
	public ArrayList<String> data;

}
