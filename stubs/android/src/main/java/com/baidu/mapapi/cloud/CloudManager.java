// Stand-in for the Baidu map SDK's CloudManager (Baidu's LBS-cloud geotables).
package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cynenia.bikelease.stubs.server.StationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Searches the rows of stations.json and answers, on the main looper, the listener given to init last; a search it
 * cannot read returns false and answers nothing.
 */
public class CloudManager {

	static final CloudManager instance = new CloudManager();

	final Handler handler = new Handler(Looper.getMainLooper());
	CloudListener listener;

	public static CloudManager getInstance() {
		return instance;
	}

	public void init(CloudListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		listener = null;
	}

	/** Rows within the radius of the location, nearest first. */
	public boolean nearbySearch(NearbySearchInfo info) {
		LatLng center = point(info.location);
		if (center == null)
			return false;
		List<CloudPoiInfo> rows = new ArrayList<CloudPoiInfo>();
		for (CloudPoiInfo p : rows(info)) {
			p.distance = (int) Math.round(DistanceUtil.getDistance(center, new LatLng(p.latitude, p.longitude)));
			if (p.distance <= info.radius)
				rows.add(p);
		}
		rows.sort((a, b) -> a.distance - b.distance);
		return answer(info, rows);
	}

	/** Rows inside the box. */
	public boolean boundSearch(BoundSearchInfo info) {
		String[] corners = info.bound == null ? new String[0] : info.bound.split(";");
		LatLng sw = corners.length == 2 ? point(corners[0]) : null, ne = corners.length == 2 ? point(corners[1]) : null;
		if (sw == null || ne == null)
			return false;
		LatLngBounds box = new LatLngBounds.Builder().include(sw).include(ne).build();
		List<CloudPoiInfo> rows = new ArrayList<CloudPoiInfo>();
		for (CloudPoiInfo p : rows(info))
			if (box.contains(new LatLng(p.latitude, p.longitude)))
				rows.add(p);
		return answer(info, rows);
	}

	/** Rows in the region: its name and the row's province, city or district name one the other ("杭州" is in "杭州市"). */
	public boolean localSearch(LocalSearchInfo info) {
		if (TextUtils.isEmpty(info.region))
			return false;
		List<CloudPoiInfo> rows = new ArrayList<CloudPoiInfo>();
		for (CloudPoiInfo p : rows(info))
			if (in(info.region, p.province) || in(info.region, p.city) || in(info.region, p.district))
				rows.add(p);
		return answer(info, rows);
	}

	static boolean in(String region, String name) {
		return name != null && (name.contains(region) || region.contains(name));
	}

	/** "lng,lat" as a point, or null. */
	static LatLng point(String lngLat) {
		try {
			String[] v = lngLat.split(",");
			return new LatLng(Double.parseDouble(v[1].trim()), Double.parseDouble(v[0].trim()));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The table's rows that hold the keyword. */
	static List<CloudPoiInfo> rows(BaseCloudSearchInfo info) {
		// The ak key is never checked here, whereas the Baidu LBS cloud refuses a request without
		// a valid key.
		List<CloudPoiInfo> rows = new ArrayList<CloudPoiInfo>();
		for (StationData.Poi r : StationData.load().table(info.geoTableId)) {
			if (!TextUtils.isEmpty(info.q) && !(r.title.contains(info.q) || r.address != null && r.address.contains(info.q)))
				continue;
			CloudPoiInfo p = new CloudPoiInfo();
			p.uid = r.uid;
			p.geotableId = r.geotableId;
			p.title = r.title;
			p.address = r.address;
			p.province = r.province;
			p.city = r.city;
			p.district = r.district;
			p.latitude = r.latitude;
			p.longitude = r.longitude;
			p.extras = new HashMap<String, Object>(r.extras);
			rows.add(p);
		}
		return rows;
	}

	/** Answers the page asked for, with 0 for no error. */
	boolean answer(BaseCloudSearchInfo info, List<CloudPoiInfo> rows) {
		// The error code is always 0 here; the Baidu SDK can answer with a nonzero code when its
		// server request fails.
		final CloudSearchResult result = new CloudSearchResult();
		result.total = rows.size();
		int size = info.pageSize > 0 ? info.pageSize : 10;
		int from = Math.min(rows.size(), info.pageIndex * size);
		result.poiList.addAll(rows.subList(from, Math.min(rows.size(), from + size)));
		handler.post(() -> {
			if (listener != null)
				listener.onGetSearchResult(result, 0);
		});
		return true;
	}
}
