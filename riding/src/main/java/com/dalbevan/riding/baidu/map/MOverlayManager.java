/*
 * Turns cloud POI results into station markers on a BaiduMap and passes marker clicks to an
 * optional listener. The one-argument constructor registers this object as the map's marker click
 * listener and loads two marker icons. The list constructor then builds one MarkerOptions per POI,
 * each with the green icon and a Bundle of station data. getOverlayOptions returns that list, and
 * onDestory clears it and recycles both icons.
 */
package com.dalbevan.riding.baidu.map;

import android.os.Bundle;

import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.cynenia.bikelease.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MOverlayManager extends OverlayManager {

	public MOverlayManager(BaiduMap baiduMap, List<CloudPoiInfo> infolist) {
		// Runs first so green is loaded before buildOverlay uses it.
		this(baiduMap);

		overlays = new ArrayList<OverlayOptions>();
		for (CloudPoiInfo info : infolist) {
			overlays.add(buildOverlay(info));
		}

	}

	public MOverlayManager(BaiduMap baiduMap) {
		super(baiduMap);
		baiduMap.setOnMarkerClickListener(this);

		yellow = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_yellow);
		green = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_green);

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// With no listener set, every click returns false.
		return listener != null ? listener.onMarkerClick(marker) : false;
	}

	public BaiduMap.OnMarkerClickListener listener;
	/**
	 * Null after the one-argument constructor until setOverlays is called, and null again after
	 * onDestory.
	 */
	ArrayList<OverlayOptions> overlays;
	BitmapDescriptor yellow;
	BitmapDescriptor green;

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		return overlays;
	}

	public void setOverlays(ArrayList<OverlayOptions> overlays) {
		this.overlays = overlays;
	}

	/**
	 * Call at most once: both icons are set to null after recycling, so a second call throws.
	 */
	public void onDestory() {
		if (overlays != null) {
			overlays.clear();
		}
		overlays = null;
		yellow.recycle();
		yellow = null;
		green.recycle();
		green = null;
	}

	protected OverlayOptions buildOverlay(CloudPoiInfo info) {
		LatLng latLng = new LatLng(info.latitude, info.longitude);
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.title(info.title);
		Bundle bundle = new Bundle();
		// extras must contain station_id or toString throws. A missing station_type becomes the
		// string "null".
		bundle.putString("sid", info.extras.get("station_id").toString());
		String type = String.valueOf(info.extras.get("station_type"));
		String popoName = (String) info.extras.get("cmd");
		// A missing cmd is stored as an empty string, so readers of the bundle get a non-null
		// value.
		if (popoName == null) {
			popoName = "";
		}
		bundle.putString("cmd", popoName);
		bundle.putString("sname", info.title);
		bundle.putDouble("lat", info.latitude);
		bundle.putDouble("lng", info.longitude);
		bundle.putString("type", type);
		markerOptions.icon(green);
		markerOptions.extraInfo(bundle);
		return markerOptions;
	}
}
