package com.cynenia.bikelease.stubs.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the operator's station and bike records (its database and its Baidu LBS-cloud geotables):
 * loads stations.json, the one data file that the replacement server and the Baidu cloud-search stand-in both read.
 * Each row has the cloud columns (uid, title, ..., extras = the custom columns the apps read) and the server's fields.
 */
public class StationData {

	/** Geotable ids: stations and smart-lock bikes. */
	public static class Geotables {
		public int stations;
		public int bikes;
	}

	/** One geotable row as the LBS cloud holds it. */
	public static class Poi {
		public int uid;
		public String title;
		public String address;
		public String province;
		public String city;
		public String district;
		public double latitude;
		public double longitude;
		public int geotableId;
		public Map<String, Object> extras;
		// server side: operator, deposit and price rule (free minutes, then yuan per started hour)
		public String mid;
		public String mname;
		public int deposit;
		public int freeMinutes;
		public int hourFee;
		public String prdesc;
	}

	public static class Pier {
		public int no;
		/** the pier code (QR data item 0, sent as nid) */
		public String nid;
		public String nname;
		/** Bluetooth address, 12 upper-case hex digits */
		public String mac;
		/** bike code on the pier, "" when empty */
		public String bid;
	}

	public static class Point {
		public double latitude;
		public double longitude;
	}

	public static class Station extends Poi {
		public String sid;
		public List<Pier> piers = new ArrayList<Pier>();
		/** return area polygon */
		public List<Point> range = new ArrayList<Point>();
	}

	/** A smart-lock bike standing free (bikes geotable). */
	public static class Bike extends Poi {
		public String bid;
		public String lock_code;
		public String lock_mac;
		public String lock_name;
	}

	public Geotables geotables;
	public List<Station> stations;
	public List<Bike> bikes;

	/** A fresh copy of the data file. */
	public static StationData load() {
		try (Reader r = new InputStreamReader(StationData.class.getResourceAsStream("/stations.json"), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(r, StationData.class);
		} catch (Exception e) {
			throw new IllegalStateException("stations.json", e);
		}
	}

	/** Every row of one geotable (stations and bikes are told apart by geotableId). */
	public List<Poi> table(int geotableId) {
		List<Poi> rows = new ArrayList<Poi>();
		for (Poi p : stations) if (p.geotableId == geotableId) rows.add(p);
		for (Poi p : bikes) if (p.geotableId == geotableId) rows.add(p);
		return rows;
	}

	public Station station(String sid) {
		for (Station s : stations) if (s.sid.equals(sid)) return s;
		return null;
	}
}
