// Stand-in for the Baidu map SDK's CloudPoiInfo: one row of an LBS-cloud geotable.
package com.baidu.mapapi.cloud;

import java.util.Map;

public class CloudPoiInfo {

	public int uid;
	public int geotableId;
	public String title;
	public String address;
	public String province;
	public String city;
	public String district;
	public double latitude;
	public double longitude;
	public String tags;
	/** Metres from the centre of a nearby search; 0 for other searches. */
	public int distance;
	public String direction;
	public int weight;
	/** The table's own columns. */
	public Map<String, Object> extras;
}
