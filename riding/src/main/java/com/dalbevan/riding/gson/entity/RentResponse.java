/*
 * Gson target for the reply to a rent request, holding the rented bike's details, fees, coupon
 * data and lock password under res.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;

public class RentResponse extends BaseBean {

	private static final long serialVersionUID = -2606325518164395827L;
	public Res res;

	public static class Res implements Serializable {

		private static final long serialVersionUID = -2822663745151679598L;
		public String deposit;
		public String rt;
		public String rsid;
		public String bike_name;
		public String rent_fee;
		public String prdesc;
		public String bid;
		public String rmid;
		public String nid;
		public String seqid;
		public int rent_need_admin;
		public String key;
		/**
		 * These coupon and fee amounts are ints here, unlike the doubles in RentRecorder.Recoder,
		 * so Gson rejects a fractional value for them with JsonSyntaxException.
		 */
		public int couponAmount;
		public int afterRentFee;
		public int couponType;
		public int couponId;
		public String lock_passwd;
	}

}
