/*
 * Serializable trade record carried as RecordResult.trade. Its rent_fee is a double, whereas
 * Respones.rent_fee is an int, so fractional fees parse here.
 */
package com.dalbevan.zensaren.entity;

import java.io.Serializable;

public class Record implements Serializable{

	private static final long serialVersionUID = -5086108098151072443L;
	public String st;
	public String sname;
	public String sid;
	public String nid;
	public String rtsname;
	public String rtsid;
	public String seqid;
	public String tpSeqid;
	public String uid;
	public String bid;
	public double rent_fee;
	public String rtnid;
	public String et;
}
