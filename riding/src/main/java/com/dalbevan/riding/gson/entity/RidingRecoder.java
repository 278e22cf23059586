/*
 * Gson target where res is directly a list of ride records, with no wrapping object. Each record
 * holds text fields for region, record, start and end, plus numeric totals.
 */
package com.dalbevan.riding.gson.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RidingRecoder extends BaseBean {

	private static final long serialVersionUID = -5951745832471023695L;
	public ArrayList<Recoder> res;

	public static class Recoder implements Serializable {
		private static final long serialVersionUID = 5396880060953195576L;
		public String region;
		public String record;
		public String end;
		public long tt;
		public double td;
		public double fs;
		public double cal;
		public double jf;
		public String start;
		public long truetime;
	}
}
