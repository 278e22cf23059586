// Stand-in for the Baidu map SDK's CloudSearchResult: one page of matching rows.
package com.baidu.mapapi.cloud;

import java.util.ArrayList;
import java.util.List;

public class CloudSearchResult {

	/** How many rows match, on all pages. */
	public int total;
	/** The page asked for, nearest first for a nearby search. */
	public List<CloudPoiInfo> poiList = new ArrayList<CloudPoiInfo>();
}
