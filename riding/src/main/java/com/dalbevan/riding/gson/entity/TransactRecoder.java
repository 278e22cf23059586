/*
 * Gson target for transaction history under res. Each entry holds a sequence id, timestamp, type,
 * amount and description.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactRecoder extends BaseBean {

	private static final long serialVersionUID = -2370889073037123258L;
	/**
	 * Package access only. Gson still fills it by reflection, and code outside the package reads
	 * the list through getReocders, which returns null when res is absent.
	 */
	Result res;

	public ArrayList<Recoder> getReocders() {
		return res == null ? null : res.history;
	}

	public static class Result implements Serializable {
		private static final long serialVersionUID = 699338897616211077L;
		public int totalnum;
		public ArrayList<Recoder> history;
	}

	public static class Recoder implements Serializable {
		
		private static final long serialVersionUID = 6906676901963315239L;
		public String seqid;
		public String timestamp;
		public int type;
		public double amount;
		public String desc;
	}

}
