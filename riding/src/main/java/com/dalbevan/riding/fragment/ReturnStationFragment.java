/*
 * Draws stations on a Baidu map as green markers. onCreateView wires map clicks to this fragment
 * and creates an MOverlayManager whose listener is also this fragment. showMark turns datalist
 * into marker options, adds them and zooms to their span. Clicking blank map space hides any open
 * info window.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.baidu.map.MOverlayManager;
import com.dalbevan.riding.gson.entity.ScannPier;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ReturnStationFragment extends BaseMapFragment implements
		BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {

	MOverlayManager overlayManager;

	/**
	 * This list must be filled before showMark runs, because build iterates it directly.
	 */
	ArrayList<ScannPier.Station> datalist;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.return_station_fragment, null);
		mapView = (MapView) root.findViewById(R.id.map_view);
		map = mapView.getMap();
		map.setOnMapClickListener(this);
		overlayManager = new MOverlayManager(map);
		overlayManager.listener = this;
		return root;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false here does no marker-specific handling.
		return false;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		map.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}

	protected void showMark() {
		overlayManager.setOverlays(build(datalist));
		overlayManager.addToMap();
		overlayManager.zoomToSpan();
	}

	protected ArrayList<OverlayOptions> build(
			ArrayList<ScannPier.Station> datalist) {
		ArrayList<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
		for (ScannPier.Station item : datalist) {
			OverlayOptions overlay = build(item);
			overlays.add(overlay);
		}
		return overlays;
	}

	protected OverlayOptions build(ScannPier.Station station) {
		OverlayOptions overlay = new MarkerOptions();
		// Each marker gets its own descriptor here, unlike RentingRecodeDetailsFragment, which
		// shares one.
		BitmapDescriptor icon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_mark_green);
		((MarkerOptions) overlay).icon(icon);
		// The location string is split on a comma into latitude then longitude. For example,
		// "30.5,114.3" gives LatLng(30.5, 114.3). With no comma, the single value is used for
		// both, so "30.5" gives (30.5, 30.5). Any text that is not a number throws
		// NumberFormatException.
		String[] loc = station.location.split(",");
		LatLng latlng = new LatLng(Double.valueOf(loc[0]),
				Double.valueOf(loc.length > 1 ? loc[1] : loc[0]));
		((MarkerOptions) overlay).position(latlng);
		((MarkerOptions) overlay).title(station.name);
		return overlay;
	}

}
