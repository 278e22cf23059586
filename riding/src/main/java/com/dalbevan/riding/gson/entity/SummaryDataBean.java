/*
 * Gson target for a user's summary figures, nested as res then basic. account and greenPoints are
 * doubles, while the totals and flags are whole numbers.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;

public class SummaryDataBean extends BaseBean {

	private static final long serialVersionUID = -4431983037157556576L;
	public Result res;

	public static class Result implements Serializable {

		private static final long serialVersionUID = -7182233083604774092L;
		public Basic basic;
	}

	public static class Basic implements Serializable {
		private static final long serialVersionUID = -1601883378935560631L;
		public double account;
		public double greenPoints;

		public long totalTimes;
		public int totalNum;
		public int totalAmount;
		public int hasCyclingGroup;
		public int rentedBikes;
	}

}
