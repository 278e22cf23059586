/*
 * Gson target for current rentals. Each record carries times, bike id, lock name, MAC, key,
 * command and code, plus deposit and fee; getRecoder returns the list, or null when res is absent.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RentingRecoder extends BaseBean {

	private static final long serialVersionUID = -9200806397606585572L;
	public Result res;

	/**
	 * Also null when res exists but its records key is missing.
	 */
	public ArrayList<Recoder> getRecoder() {
		return res == null ? null : res.records;
	}

	public static class Result implements Serializable {
		private static final long serialVersionUID = 810047507885161407L;
		public ArrayList<Recoder> records;
	}

	public static class Recoder implements Serializable {
		private static final long serialVersionUID = 29855976762967121L;
		public String seqid;
		public String st;
		public String sname;
		public String et;
		public String bid;
		public String lock_mac;
		public String lock_name;
		public String key;
		public double deposit;
		public String cmd;
		public double rent_fee;
		public String lock_code;
	}
}
