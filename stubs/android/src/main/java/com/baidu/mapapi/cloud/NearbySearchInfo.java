// Stand-in for the Baidu map SDK's NearbySearchInfo.
package com.baidu.mapapi.cloud;

public class NearbySearchInfo extends BaseCloudSearchInfo {

	/** "lng,lat" */
	public String location;
	/** In metres. */
	public int radius;
}
