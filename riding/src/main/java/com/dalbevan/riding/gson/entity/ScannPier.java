/*
 * Gson target for a scan result. res holds the bike, the stations it may be returned to and a
 * rentability setting as text; getBicycle gives the bike, or null when res is absent.
 */
package com.dalbevan.riding.gson.entity;

import com.dalbevan.zensaren.entity.Bike;

import java.io.Serializable;
import java.util.List;

public class ScannPier extends BaseBean {

	private static final long serialVersionUID = 2483908515910120462L;
	public Result res;

	public static class Result implements Serializable {

		private static final long serialVersionUID = 5779227015117931643L;
		public Bike bicycle;
		public List<Station> returnstations;
		public String rentAbleConf;
	}

	public static class Station implements Serializable {
		private static final long serialVersionUID = -7380549057787546509L;
		public String name;
		public String mac;
		public String location;
		public String stationid;

	}

	public Bike getBicycle() {
		return res == null ? null : res.bicycle;
	}
}
