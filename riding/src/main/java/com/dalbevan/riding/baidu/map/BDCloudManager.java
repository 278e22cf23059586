/*
 * Sends nearby and local searches to the cloud geo table named by Contents.geoTableId; results
 * come back through the CloudListener passed to the constructor. Both searches ask for page 0 with
 * up to 50 results. Nearby searches use the public radius, which is 5000 unless changed.
 */
package com.dalbevan.riding.baidu.map;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.LocalSearchInfo;
import com.baidu.mapapi.cloud.NearbySearchInfo;
import com.baidu.mapapi.model.LatLng;
import com.dalbevan.riding.util.Contents;

public class BDCloudManager {

	final CloudManager manager;
	final int geoTableId = Contents.geoTableId;
	public int radius;
	final int pageSize = 50;
	final int pageIndex = 0;

	public BDCloudManager(CloudListener listener) {
		radius = 5000;
		manager = CloudManager.getInstance();
		manager.init(listener);
	}

	/**
	 * @param center
	 *            搜索中心
	 */
	public boolean nearbySearch(LatLng center) {
		NearbySearchInfo info = new NearbySearchInfo();
		info.ak = "YOUR_BAIDU_AK";
		info.geoTableId = geoTableId;
		info.pageSize = pageSize;
		// The location string puts longitude before latitude.
		info.location = center.longitude + "," + center.latitude;
		info.radius = radius;
		info.pageIndex = pageIndex;
		return manager.nearbySearch(info);
	}

	/**
	 * Converts the location fix to a LatLng and delegates to the overload above.
	 */
	public boolean nearbySearch(BDLocation loc) {
		LatLng center = new LatLng(loc.getLatitude(), loc.getLongitude());
		return nearbySearch(center);
	}

	public boolean localSearch(String query, String region) {
		LocalSearchInfo info = new LocalSearchInfo();
		info.ak = "YOUR_BAIDU_AK";
		info.geoTableId = geoTableId;
		info.q = query;
		info.region = region;
		info.pageSize = pageSize;
		info.pageIndex = pageIndex;
		return manager.localSearch(info);
	}

	/**
	 * Destroys the CloudManager obtained from getInstance; call this after the last search.
	 */
	public void onDestory() {
		manager.destroy();
	}
}
