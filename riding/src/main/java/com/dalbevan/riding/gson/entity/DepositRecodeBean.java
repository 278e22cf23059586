/*
 * Deposit trade history response: res carries a total count and a list of DepositRecode trades,
 * each with time, sequence id, state and money amounts.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DepositRecodeBean extends BaseBean {
	private static final long serialVersionUID = 5374727519356977397L;
	public Result res;

	public static class Result implements Serializable {
		private static final long serialVersionUID = -8708703186784872804L;
		public int totalnum;
		public ArrayList<DepositRecode> trades;
	}

	public static class DepositRecode implements Serializable {
		private static final long serialVersionUID = -3930317492985058306L;
		public String tradetime, seqid;
		public int tradestate;
		public double trademoney, cancelledmoney;

	}

	/**
	 * Returns null both when res is absent and when res has no trades.
	 */
	public ArrayList<DepositRecode> getRecodes() {
		return res != null ? res.trades : null;
	}
}
