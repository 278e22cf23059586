/*
 * Turns one walking route into map overlays. setData stores the route, and getOverlayOptions,
 * which OverlayManager asks for the shapes to draw, joins the waypoints of all steps into one
 * polyline and adds a marker at each end. With no route set the list is empty, so nothing is
 * drawn.
 */
package com.dalbevan.riding.baidu.map;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.cynenia.bikelease.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walking route: its line, a yellow mark where it starts and a green one where it ends.
 */
public class MWalkingRouteOverlay extends OverlayManager {
	WalkingRouteLine line;

	public MWalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(WalkingRouteLine line) {
		this.line = line;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (line == null) {
			return options;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		// Steps are joined in their order, so the polyline runs from start to end. A point where
		// one step ends and the next begins is kept twice.
		for (WalkingRouteLine.WalkingStep step : line.getAllStep()) {
			points.addAll(step.getWayPoints());
		}
		options.add(new PolylineOptions().points(points).color(Color.argb(255, 35, 207, 140)).width(8));
		options.add(new MarkerOptions().position(line.getStarting().getLocation())
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_yellow)));
		options.add(new MarkerOptions().position(line.getTerminal().getLocation())
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_green)));
		return options;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returns false, so a tap on either marker is not consumed here.
		return false;
	}
}
