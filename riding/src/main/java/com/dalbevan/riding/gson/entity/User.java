/*
 * Gson target for a user profile under res: ids, balances, score, auths, bikes as seq_id and start
 * pairs, and contact details.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.List;

public class User extends BaseBean {

	private static final long serialVersionUID = -1245503120104246888L;
	public Result res;

	public static class Result implements Serializable {
		private static final long serialVersionUID = -2122850388286421136L;
		public String uid;
		public String timestamp;
		public double account;
		public double block;
		public double voucher;
		public long gscore;
		public Auths auths;
		public List<Recoder> bicycles;
		public String channel;
		public String username;
		public String mobile;
		public String mail;
		public int isAdmin;
	}

	/**
	 * Sits on the outer bean, not under res, so it is filled from a top-level isRiding key or set
	 * by code.
	 */
	public boolean isRiding;

	public static class Recoder implements Serializable {
		private static final long serialVersionUID = -5872765568815810479L;
		public String seq_id;
		public String start;
	}
}
