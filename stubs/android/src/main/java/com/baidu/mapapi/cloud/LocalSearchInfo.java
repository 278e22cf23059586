// Stand-in for the Baidu map SDK's LocalSearchInfo.
package com.baidu.mapapi.cloud;

public class LocalSearchInfo extends BaseCloudSearchInfo {

	/** A province, city or district name. */
	public String region;
}
