// Stand-in for the Baidu map SDK's GeoCoder (Baidu's geocoding server).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cynenia.bikelease.stubs.server.StationData;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers, on the main looper, from the places in stations.json. An address is where the rows naming it lie (their
 * centre); a point is named after the nearest row within 50 km. Else the answer is RESULT_NOT_FOUND.
 */
public class GeoCoder {

	final Handler handler = new Handler(Looper.getMainLooper());
	OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	static List<StationData.Poi> places() {
		StationData data = StationData.load();
		List<StationData.Poi> rows = new ArrayList<StationData.Poi>(data.stations);
		rows.addAll(data.bikes);
		return rows;
	}

	public boolean geocode(GeoCodeOption option) {
		final GeoCodeResult result = new GeoCodeResult();
		result.address = option.address;
		double lat = 0, lng = 0;
		int n = 0;
		for (StationData.Poi p : places()) {
			boolean inCity = TextUtils.isEmpty(option.city) || p.city.contains(option.city) || option.city.contains(p.city);
			if (inCity && !TextUtils.isEmpty(option.address) && (p.title + p.address + p.province + p.city + p.district).contains(option.address)) {
				lat += p.latitude;
				lng += p.longitude;
				n++;
			}
		}
		if (n > 0)
			result.location = new LatLng(lat / n, lng / n);
		else
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		handler.post(() -> {
			if (listener != null)
				listener.onGetGeoCodeResult(result);
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = option.location;
		StationData.Poi nearest = null;
		// A point farther than 50 km from every station and bike row gets RESULT_NOT_FOUND here,
		// unlike the SDK's server, which also names points with no station nearby.
		double best = 50000;
		for (StationData.Poi p : option.location == null ? new ArrayList<StationData.Poi>() : places()) {
			double d = DistanceUtil.getDistance(option.location, new LatLng(p.latitude, p.longitude));
			if (d <= best) {
				best = d;
				nearest = p;
			}
		}
		if (nearest != null) {
			ReverseGeoCodeResult.AddressComponent a = new ReverseGeoCodeResult.AddressComponent();
			a.province = nearest.province;
			a.city = nearest.city;
			a.district = nearest.district;
			a.street = nearest.address;
			result.addressDetail = a;
			result.address = a.province + a.city + a.district + a.street;
		} else
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		handler.post(() -> {
			if (listener != null)
				listener.onGetReverseGeoCodeResult(result);
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
