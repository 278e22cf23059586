/*
 * Draws a recorded track on a BaiduMap: zoomToSpan adds a start icon at the track's start point
 * and a red polyline through the track points in sorted order, then animates the camera to a
 * bounds box covering both. Each call adds fresh overlays and does not remove earlier ones.
 */
package com.zensaren.baidu.map.overlay;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.zensaren.baidu.R;
import com.zensaren.baidu.trace.bean.HistoryTrack;
import com.zensaren.baidu.trace.bean.Trajectory;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 轨迹路线覆盖层
 */

public class TraceOverlay{

	private final BaiduMap baiduMap;
	private BitmapDescriptor bmStart;
	private final HistoryTrack track;

	public TraceOverlay(HistoryTrack track, BaiduMap baiduMap){
		this.track = track;
		this.baiduMap = baiduMap;

		// Loaded once here and reused by each zoomToSpan call.
		bmStart = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);

	}

	public void zoomToSpan(){

		//添加起点图标
		MarkerOptions start = new MarkerOptions();
		start.position(track.start_point.getLatLng());
		start.draggable(false);
		start.icon(bmStart);
		baiduMap.addOverlay(start);

		//添加路线（轨迹）

		PolylineOptions lines = new PolylineOptions();
		// ARGB value, so opaque red.
		lines.color(0xFFFF0000);
		lines.dottedLine(false);
		lines.width(5);
		ArrayList<LatLng> points = new ArrayList<>();
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		// Including the start point keeps it in view even when it lies outside the polyline's
		// points.
		builder.include(start.getPosition());

		Trajectory[] tras = new Trajectory[track.points.size()];
		track.points.toArray(tras);

		// Sorts by Trajectory's natural ordering, so the line joins points in that order rather
		// than the order the list holds them.
		Arrays.sort(tras);
		for(Trajectory tra : tras){
			LatLng latlng = tra.getLatLng();
			points.add(latlng);
			builder.include(latlng);
		}
		lines.points(points);
		baiduMap.addOverlay(lines);

		LatLngBounds bounds = builder.build();
		MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLngBounds(bounds);
		baiduMap.animateMapStatus(mapStatus);

		// Logs the plotted coordinates as JSON.
		Log.i("TraceOverlay", new Gson().toJson(points));
	}
}
