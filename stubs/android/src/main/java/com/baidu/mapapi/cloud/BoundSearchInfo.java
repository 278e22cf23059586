// Stand-in for the Baidu map SDK's BoundSearchInfo.
package com.baidu.mapapi.cloud;

public class BoundSearchInfo extends BaseCloudSearchInfo {

	/** "swLng,swLat;neLng,neLat" */
	public String bound;
}
