/*
 * Response envelope whose nested RecordResult bundles a Record trade, a Bike and a station list.
 */
package com.dalbevan.zensaren.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordEntity extends BaseEntity {

	private static final long serialVersionUID = 109382991607229309L;
	
	public static class RecordResult implements Serializable{

		private static final long serialVersionUID = 35835895993965774L;
		
		public Record trade;
		public Bike bicycle;
		public ArrayList<Station> rstations;
	}

	public RecordResult res;
}
