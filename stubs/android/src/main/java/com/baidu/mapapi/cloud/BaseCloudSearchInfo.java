// Stand-in for what the Baidu map SDK's LBS-cloud searches have in common: table, keyword and page.
package com.baidu.mapapi.cloud;

public class BaseCloudSearchInfo {

	public String ak;
	public int geoTableId;
	/** A keyword the row's title or address must hold; none matches every row. */
	public String q;
	public int pageIndex;
	public int pageSize = 10;
}
