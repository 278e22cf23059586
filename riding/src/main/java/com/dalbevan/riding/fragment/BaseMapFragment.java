/*
 * Base for map screens built on the Baidu map SDK that keeps the map's "my location" marker
 * current, plans and draws walking routes, and sends geocoding requests. A LocationManager created
 * in onCreate feeds fixes to onReceiveLocation, which updates the static myLoc and myLocData, so
 * the last fix is shared by every instance. walkingSearch shows a progress dialog and asks the
 * RoutePlanManager for a route. onGetWalkingRouteResult dismisses the dialog and draws the first
 * route line as an overlay. Subclasses must assign mapView and map before onActivityCreated, since
 * that method and onResume use both without null checks.
 */
package com.dalbevan.riding.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.dalbevan.riding.baidu.map.LocationManager;
import com.dalbevan.riding.baidu.map.MWalkingRouteOverlay;
import com.dalbevan.riding.baidu.map.RoutePlanManager;
import com.dalbevan.riding.util.MLog;

public abstract class BaseMapFragment extends BaseFragment implements
		BDLocationListener, OnGetRoutePlanResultListener, BaiduMap.OnMapLoadedCallback,
		OnGetGeoCoderResultListener {
	protected MapView mapView;
	protected BaiduMap map;
	/**
	 * Gates the camera move in onLocation: while this is true, new fixes only move the location
	 * marker.
	 */
	protected boolean isFirstLocation = true;
	/**
	 * Static, so the last fix outlives this fragment, and walkingSearch(LatLng) uses it as the
	 * route start.
	 */
	protected static LatLng myLoc;
	protected static MyLocationData myLocData;
	protected LocationManager locationManager;
	RoutePlanManager routePlanManager;
	/**
	 * The route currently drawn, kept so that the next search can remove it and onMapLoaded can
	 * re-fit the camera to it.
	 */
	MWalkingRouteOverlay walkingoverlay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both managers receive this fragment, which implements the location and route-plan
		// listener interfaces.
		locationManager = new LocationManager(this, act);
		routePlanManager = new RoutePlanManager(this);
		MLog.i(TAG, "onCreate ... ");

	}

	@Override
	public void onReceiveLocation(BDLocation loc) {
		onLocation(loc);
		MLog.i(TAG,
				"onReceiveLocation -> [" + loc.getLatitude() + ":"
						+ loc.getLongitude() + " ]" + loc.getAddrStr() + " "
						+ loc.getStreet() + " " + loc.getCity());
	}

	/**
	 * Builds the location data with the fix radius as its accuracy and shows it as the map's
	 * location marker. Once isFirstLocation is false, it also animates the camera to the fix at
	 * zoom level 14.
	 */
	protected void onLocation(BDLocation loc) {
		myLocData = new MyLocationData.Builder()
				.accuracy(loc.getRadius())
				.latitude(loc.getLatitude()).longitude(loc.getLongitude())
				.build();
		map.setMyLocationData(myLocData);
		myLoc = new LatLng(loc.getLatitude(), loc.getLongitude());
		if (!isFirstLocation) {
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(myLoc,
					14.0f);
			map.animateMapStatus(msu);

		}
	}

	@Override
	public void onLowMemory() {
		mapView.destroyDrawingCache();
		super.onLowMemory();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		map.setMyLocationEnabled(true);
		map.setOnMapLoadedCallback(this);
		// Seeds the marker from the client's last known fix, if there is one, with no accuracy
		// radius, so a marker shows before a fresh fix arrives.
		BDLocation loc = locationManager.client.getLastKnownLocation();
		if (loc != null) {
			myLocData = new MyLocationData.Builder()
					.latitude(loc.getLatitude())
					.longitude(loc.getLongitude()).build();
			map.setMyLocationData(myLocData);
		}
		// hide the built-in zoom buttons of the map view
		int count = mapView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				child.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Location updates stop first, then the map is cleared and its view destroyed. map and
		// mapView are nulled, so the null check in onPause skips the view after this.
		locationManager.onDestory();
		map.clear();
		map = null;
		mapView.onDestroy();
		mapView = null;
		routePlanManager.onDestory();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		if (mapView != null) {
			mapView.destroyDrawingCache();
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// 驾车路线规划
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// 公交路线规划
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// 步行路线规划
		dismissDialog();
		// Any error code other than NO_ERROR counts as a failure and only shows a toast.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			toast("路线规划失败.");
		} else {
			try {
				// Only the first route line of the result is drawn. An exception here, for example
				// from an empty line list, also closes the hosting activity after the toast.
				walkingoverlay = new MWalkingRouteOverlay(map);
				walkingoverlay.setData((WalkingRouteLine) result.getRouteLines().get(0));
				walkingoverlay.addToMap();
				walkingoverlay.zoomToSpan();
			} catch (Exception e) {
				e.printStackTrace();
				toast("路线规划失败.");
				act.finish();
			}
		}
	}

	/**
	 * myLoc is set only by onLocation, so the start stays null until some instance has received a
	 * fix.
	 */
	protected void walkingSearch(LatLng t) {
		walkingSearch(myLoc, t);
	}

	protected void walkingSearch(LatLng f, LatLng t) {
		// Removes the previous route first, so at most one walking overlay from this fragment is
		// on the map. onGetWalkingRouteResult dismisses the dialog shown here.
		if (walkingoverlay != null) {
			walkingoverlay.removeFromMap();
		}
		showDialog();
		routePlanManager.walkingSearch(f, t);
	}

	@Override
	public void onMapLoaded() {
		// Re-fits the camera to any route already drawn once the map reports that it has loaded.
		if (walkingoverlay != null) {
			walkingoverlay.zoomToSpan();
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// Geocode results are only logged here, serialized to JSON with Gson.
		Log.i(TAG, new Gson().toJson(result));
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		Log.i(TAG, new Gson().toJson(result));
	}

	/**
	 * Each call creates a new GeoCoder and registers this fragment as its listener, so the result
	 * comes back in onGetReverseGeoCodeResult.
	 */
	protected void reverseGeoCode(LatLng latLng) {
		ReverseGeoCodeOption rgco = new ReverseGeoCodeOption();
		rgco.location(latLng);
		GeoCoder geocoder = GeoCoder.newInstance();
		geocoder.reverseGeoCode(rgco);
		geocoder.setOnGetGeoCodeResultListener(this);
	}

	/**
	 * Works the same way as reverseGeoCode, with the result delivered to onGetGeoCodeResult and
	 * the city passed alongside the address.
	 */
	protected void geocode(String addr, String city) {
		GeoCodeOption gco = new GeoCodeOption();
		gco.address(addr);
		gco.city(city);
		GeoCoder geocoder = GeoCoder.newInstance();
		geocoder.geocode(gco);
		geocoder.setOnGetGeoCodeResultListener(this);
	}

}
