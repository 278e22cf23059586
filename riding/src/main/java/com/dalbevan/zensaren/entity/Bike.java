/*
 * Serializable bicycle data with public fields, carried inside Pier and RecordEntity.RecordResult.
 */
package com.dalbevan.zensaren.entity;

import java.io.Serializable;

public class Bike implements Serializable {

	public static final long serialVersionUID = -3122341507337689745L;

	public String bid;

	public String lock_code;

	public String lock_passwd;

	public String sid;

	public String mid;
	
	public String nid;

	public String sname;

	public String mname;

	public String seqid;

	public String key;
	public String tpSeqid;
	
	public String renter;

	public String lock_mac;

	public String lock_name;

	public int state;

	public String nname;

    /**
     * discount and deposit are ints, unlike most other fields, which are strings, so Gson rejects
     * a fractional JSON value for them.
     */
    public int discount;
    public int deposit;
	
	public String prdesc;

}
