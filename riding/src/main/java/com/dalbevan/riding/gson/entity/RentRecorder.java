/*
 * Gson target for a list of rental records. res carries a count, the server's current time as text
 * and the records, and getRecords reaches the list without the caller having to check res.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RentRecorder extends BaseBean {

	private static final long serialVersionUID = -2889675325479521043L;
	public Result res;

	public static class Result implements Serializable {
		private static final long serialVersionUID = 4971199200370045539L;
		public int record_num;
		public String curr_server_time;
		public ArrayList<Recoder> records;
	}

	/**
	 * Returns null both when res is missing and when the records key is absent, so callers must
	 * test for null, not only for emptiness.
	 */
	public ArrayList<Recoder> getRecords() {
		return res == null ? null : res.records;
	}

	public static class Recoder implements Serializable {

		private static final long serialVersionUID = 899222393770930916L;
		public String seqid;
		public int state;
		public String bid;
		public String uid;
		public double cost;
		public String unit;
		public long times;
		public String rtsname;
		public String sname;
		public String et;
		public String st;
		public String gscore;
		public String username;
		public double couponAmount;
		public double afterRentFee;
		public int couponType;
		public int couponId;
		public double deposit;
	}

}
