/*
 * Serializable trade payload, used as res in ResponesEntity and as trade in Pier. Identifiers and
 * times are strings; deposit, fees and coupon values are ints.
 */
package com.dalbevan.zensaren.entity;

import java.io.Serializable;

public class Respones implements Serializable {

	public static final long serialVersionUID = -9127170165216184790L;

	public String sname;

	public String sid;

	public String nid;

	public String rtsname;

	public String rtsid;

	public String seqid;

	public String outseqid;
	
	public String rsid;

	public String rmid;

	public String key;

	public String lock_passwd;

    public int deposit;

	public int rt;

	public String uid;

	public String bid;
	
	public String prdesc;

	public String st;

	public String et;
	
	public int rent_fee;

	public int rent_need_admin;
	
	public String unit;
	
	/**
	 * These int fields stay zero under Gson when the JSON omits them.
	 */
	public int couponAmount;
	public int couponType;
	public int afterRentFee;
	public int couponId;

}
