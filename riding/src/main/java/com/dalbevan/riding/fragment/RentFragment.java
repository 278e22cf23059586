/*
 * Shows rental stations on a Baidu map or as a list and opens station details from either. After
 * the activity is created, location fixes arrive in onLocation, which runs a nearby cloud search,
 * stops locating and sets the city title. Cloud search results in onGetSearchResult then redraw
 * the markers and refill the list adapter. In the title bar, the left icon opens the scanner, the
 * right icon swaps between map and list, and tapping the title shows a CityView whose chosen city
 * triggers a local search and a geocode that recenters the map. Marker, info window and list taps
 * all forward to StationInfoFragment with the user's position added.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.CaptureActivity;
import com.dalbevan.riding.adapter.CloudPoiInfoAdapter;
import com.dalbevan.riding.baidu.map.BDCloudManager;
import com.dalbevan.riding.baidu.map.InfoWindowManager;
import com.dalbevan.riding.baidu.map.MOverlayManager;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.riding.view.CityView;
import com.dalbevan.riding.view.MessageDialog;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class RentFragment extends BaseMapFragment implements View.OnClickListener,
		View.OnKeyListener, AdapterView.OnItemClickListener, BaiduMap.OnMarkerClickListener,
		InfoWindow.OnInfoWindowClickListener, CompoundButton.OnCheckedChangeListener, CloudListener,
		BaiduMap.OnMapClickListener, CityView.OnSearch {

	EditText searchView;
	ToggleButton btnLocation;
	ListView lvPiers;
	TextView tvStationType;
	CloudPoiInfoAdapter adapter;

	BDCloudManager cloudManager;
	InfoWindowManager infoWindowManager;
	/**
	 * Markers of the latest search result; each new result removes and destroys the previous
	 * overlay before replacing it.
	 */
	MOverlayManager cloudOverlay;

	boolean isSearched = false;
	CityView cityView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		md  = new MessageDialog(act);
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {
		isSearched = false;
		super.onActivityCreated(savedInstanceState);
		// The managers need the map set up in onCreateView and this fragment as listener, so they
		// are built here once the view exists; starting location then leads to onLocation.
		cloudManager = new BDCloudManager(this);
		infoWindowManager = new InfoWindowManager(act, this, map);
		locationManager.start();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.rent_fragment, null);
		mapView = (MapView) root.findViewById(R.id.map_view);
		map = mapView.getMap();
		map.setOnMapClickListener(this);
		// The map's location layer is configured from the manager's mode and marker before any fix
		// arrives; onCheckedChanged later switches that mode to NORMAL.
		locationManager.config = new MyLocationConfiguration(
				locationManager.mode, true, locationManager.mark);
		map.setMyLocationConfigeration(locationManager.config);
		searchView = (EditText) root.findViewById(R.id.search_view);
		searchView.setOnKeyListener(this);
		btnLocation = (ToggleButton) root.findViewById(R.id.btn_location);
		btnLocation.setOnCheckedChangeListener(this);
		lvPiers = (ListView) root.findViewById(R.id.lv_piers);
		lvPiers.setOnItemClickListener(this);
		// A drop-down created once and shown under the title from onClick; the city it searches
		// comes back through search(city).
		cityView = new CityView(act);
		cityView.setFocusable(true);
		cityView.setOnSearch(this);
		tvStationType = (TextView) findViewById(R.id.tv_station_type);
		return root;
	}

	@Override
	public int[] getIconIDs() {
		int[] ids = { R.drawable.icon_rent_tab, R.drawable.icon_rent_tab1 };
		return ids;
	}

	@Override
	public String getPageTitle() {
		return "租还车";
	}

	@Override
	protected void onLocation(BDLocation loc) {
		// The block below runs only when isFirstLocation is false on entry. Because the flag is
		// cleared at the end, every callback after the first reaches it, and it stops the location
		// manager so fixes end until onCheckedChanged restarts them.
		super.onLocation(loc);
		reverseGeoCode(myLoc);
		if (!isFirstLocation) {
			boolean bl = cloudManager.nearbySearch(loc);
			locationManager.stop();
			cityView.setLocationCity(loc.getCity());
			// When the fix carries a city, it becomes the title right away. Reverse geocoding,
			// requested above in either case, also sets the title when its result arrives.
			if (TextUtils.isEmpty(loc.getCity())) {
				reverseGeoCode(myLoc);
			} else {
				stitle = loc.getCity();
			}
			if (isShow) {
				updateTitleView();
			}
			MLog.i(TAG, "nearbySearch -> " + bl);
		}
		isFirstLocation = false;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_left) {
			scanning();
		}
		if (id == R.id.iv_right) {
			showStationMethod();
		}
		if (id == R.id.tv_title) {
			if (cityView.isShowing())
				cityView.dismiss();
			else {
				cityView.showAsDropDown(title);
			}
		}
	}

	protected void scanning() {
		// The scanner is started for a result under request code 2577; onActivityResult only
		// passes the result on to the superclass.
		Intent in = new Intent(act, CaptureActivity.class);
		startActivityForResult(in, 2577);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void show(CloudPoiInfo cpi) {
		// Builds the detail arguments from a cloud POI. station_id must be present in extras
		// because toString is called on it, a missing cmd becomes an empty string, and the user's
		// last position goes in as mlat and mlng.
		Bundle extras = new Bundle();
		extras.putString("sid", cpi.extras.get("station_id").toString());
		String cmd = (String) cpi.extras.get("cmd");
		if (cmd == null) {
			cmd = "";
		}
		extras.putString("cmd", cmd);
		extras.putString("sname", cpi.title);
		extras.putString("type", String.valueOf(cpi.extras.get("station_type")));
		extras.putDouble("lat", cpi.latitude);
		extras.putDouble("lng", cpi.longitude);
		extras.putDouble("mlat", myLoc.latitude);
		extras.putDouble("mlng", myLoc.longitude);
		forward(StationInfoFragment.class, extras);
	}

	protected void showStationMethod() {
		// Toggles on the map's current visibility. The map is paused while hidden and resumed when
		// shown, and the title icon and label name the view the next tap switches to, matching the
		// choice made in updateTitleView.
		if (mapView.isShown()) {
			mapView.setVisibility(View.GONE);
			mapView.onPause();
			title.btnRight.setImageResource(R.drawable.icon_station_map);
			tvStationType.setText("地图");
			lvPiers.setVisibility(View.VISIBLE);
			btnLocation.setVisibility(View.GONE);
		} else {
			mapView.setVisibility(View.VISIBLE);
			btnLocation.setVisibility(View.VISIBLE);
			mapView.onResume();
			title.btnRight.setImageResource(R.drawable.icon_station_list);
			tvStationType.setText("列表");
			lvPiers.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
		if (v.getId() == R.id.search_view) {
			// Key code 66 on the search box runs a keyword search in the city currently held by
			// CityView and hides the keyboard. Only that key returns true, so other keys still
			// reach the EditText.
			if (keyCode == 66) {
				cloudManager.localSearch(searchView.getText().toString(),
						cityView.getCity());
				InputMethodManager im = (InputMethodManager) act
						.getSystemService(Activity.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CloudPoiInfo cpi = adapter.getItem(position);
		show(cpi);
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.btnLeft.setImageResource(R.drawable.icon_scan);
		title.setLeftText("");
		// The right icon follows the map's visibility: a visible map gives the list icon. Before
		// onCreateView has set mapView, it defaults to the list icon.
		if (mapView != null) {
			int i = mapView.getVisibility() == View.VISIBLE ? R.drawable.icon_station_list
					: R.drawable.icon_station_map;
			title.btnRight.setImageResource(i);
		} else {
			title.btnRight.setImageResource(R.drawable.icon_station_list);
		}
		title.setOnLeftClickListener(this);
		title.setOnRightClickListener(this);
		title.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
				R.drawable.icon_down);
		title.tvTitle.setCompoundDrawablePadding(0);
		title.tvTitle.setPadding(0, 0, 0, 10);
		title.tvTitle.setOnClickListener(this);
		title.setTitle(stitle);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// isChecked is ignored: either toggle direction switches to NORMAL mode, restarts the
		// location manager that onLocation stopped, and asks for a fresh fix, which goes through
		// onLocation again.
		locationManager.mode = MyLocationConfiguration.LocationMode.NORMAL;
		locationManager.start();
		locationManager.client.requestLocation();
	}

	@Override
	public void onGetDetailSearchResult(DetailSearchResult arg0, int arg1) {

	}

	@Override
	public void onGetSearchResult(CloudSearchResult result, int error) {
		// A nonzero error leaves the previous markers and list in place.
		if (error == 0) {
			if (cloudOverlay != null) {
				cloudOverlay.removeFromMap();
				cloudOverlay.onDestory();
				cloudOverlay = null;
			}
			cloudOverlay = new MOverlayManager(map, result.poiList);
			cloudOverlay.listener = this;
			// 添加标注到地图
			cloudOverlay.addToMap();
			cloudOverlay.zoomToSpan();
			// The adapter is rebuilt for each result and given the current position, so list rows
			// and onItemClick refer to the latest search.
			adapter = new CloudPoiInfoAdapter(
					(ArrayList<CloudPoiInfo>) result.poiList, act);
			adapter.myLocation = myLoc;
			lvPiers.setAdapter(adapter);
		}
	}

	@Override
	public void onDestroy() {
		// Null checks cover a fragment destroyed before onActivityCreated built the cloud manager
		// or before any search result built an overlay.
		if (cloudManager != null)
			cloudManager.onDestory();
		cloudManager = null;
		if (cloudOverlay != null) {
			cloudOverlay.onDestory();
		}
		cloudOverlay = null;
		super.onDestroy();
	}

	@Override
	public boolean onMarkerClick(Marker arg0) {
		// The marker's own extras bundle is extended in place with the user's position and reused
		// as the detail arguments; returning true marks the click handled.
		Bundle extras = arg0.getExtraInfo();
		extras.putDouble("mlat", myLoc.latitude);
		extras.putDouble("mlng", myLoc.longitude);
		forward(StationInfoFragment.class, extras);
		return true;
	}

	/**
	 * Created in onCreate; each time the page is shown, it queries messages unless the dialog is
	 * already open, and onBackPressed closes it.
	 */
	MessageDialog md ;
	@Override
	public void show() {
		super.show();
		if (!md.isShowing()) {
			md.queryMessages();
		}
	}
	
	@Override
	public void onInfoWindowClick() {
		// Uses the marker the InfoWindowManager last showed, then hides the window so it is not
		// left open.
		Bundle extras = infoWindowManager.mark.getExtraInfo();
		extras.putDouble("mlat", myLoc.latitude);
		extras.putDouble("mlng", myLoc.longitude);
		forward(StationInfoFragment.class, extras);
		map.hideInfoWindow();
	}

	@Override
	public void onMapClick(LatLng arg0) {
		map.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi arg0) {
		return false;
	}

	/**
	 * Title text: a placeholder until a city is known, then set from a location fix, a reverse
	 * geocode, or a city picked in CityView.
	 */
	String stitle = "正在定位中...";

	@Override
	public void search(String city) {
		// Called by CityView with the chosen city. It searches that city with an empty keyword and
		// geocodes the city name, and onGetGeoCodeResult then moves the map there.
		stitle = city;
		title.setTitle(stitle);
		cloudManager.localSearch("", city);
		geocode(city, city);
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A result that throws before stitle is assigned leaves the title unchanged; the exception
		// is only printed.
		try {
			ReverseGeoCodeResult.AddressComponent address = result
					.getAddressDetail();
			stitle = address.city;
			title.setTitle(stitle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onGetGeoCodeResult(GeoCodeResult result) {
		super.onGetGeoCodeResult(result);
		try {
			LatLng loc = result.getLocation();
			// Recenters on the geocoded point at zoom level 12; a result without a location throws
			// and is only printed.
			map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(loc, 12));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		// The message dialog is closed as well if it is open when back is pressed.
		if (md.isShowing()) {
			md.dismiss();
		}
	}
}
