/*
 * History response whose list sits in historys, not res; each History holds the string fields pid,
 * seqid, bid, st, et and dotid, and an int fee.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PublicHistoryBean extends BaseBean {

	private static final long serialVersionUID = -897488427494484586L;

	public static final class History implements Serializable {
		private static final long serialVersionUID = 4984193746407290230L;
		public String pid;
		public String seqid;
		public String bid;
		public String st;
		public String et;
		public String dotid;
		public int fee;
	}

	public ArrayList<History> historys;
}
