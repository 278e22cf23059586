/*
 * Gson target for the details of one rental: the trade record, the bike, and a list of stations
 * with coordinates. Each station can turn its latitude and longitude into a Baidu map LatLng.
 */
package com.dalbevan.riding.gson.entity;

import com.baidu.mapapi.model.LatLng;
import com.dalbevan.zensaren.entity.Bike;

import java.io.Serializable;
import java.util.ArrayList;

public class RentingRecodeDetails extends BaseBean {

	private static final long serialVersionUID = -8511416934772481052L;
	public Result res;

	public static class Result implements Serializable {
		private static final long serialVersionUID = 865921968103165711L;
		public Recoder trade;
		public Bike bicycle;
		public ArrayList<RStations> rstations;

	}

	public static class Recoder implements Serializable {
		private static final long serialVersionUID = 1341039856234265624L;
		public String seqid;
		public String uid;
		public String bid;
		public String et;
		public String st;
		public String sid;
		public String nid;
		public String sname;
		public String rtsname;
		public String rtsid;
		public String rtnid;
		/**
		 * Parsed as a number here, whereas RentResponse.Res holds its rent_fee as text.
		 */
		public double rent_fee;

	}

	public static class RStations implements Serializable {

		private static final long serialVersionUID = -7540096606093320615L;
		
		public double latitude;
		public double longitude;
		public String mid;
		public String sid;
		public String mname;
		public String sname;

		/**
		 * Builds a new LatLng on each call from the current field values. Missing coordinates
		 * leave both fields at 0.0.
		 */
		public LatLng getLocation() {
			LatLng l = new LatLng(latitude, longitude);
			return l;
		}
	}

}
