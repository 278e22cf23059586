/*
 * Shows one ongoing rental on a Baidu map. onCreate reads seqid and deposit from the hosting
 * activity's intent. onActivityCreated starts location updates and posts
 * "/bicycle/rentedBikeDetail" with that seqid. notifyResult keeps the whole response in detail and
 * its trade record in recoder, then bindData fills the text views and addOverlays draws the
 * returned stations. The green marker icon is created in onCreate and recycled in onDestroy, so
 * markers can only be built between those two calls.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.baidu.map.MOverlayManager;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.RentingRecodeDetails;
import com.dalbevan.riding.util.Timer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("InflateParams")
public class RentingRecodeDetailsFragment extends BaseMapFragment implements
		View.OnClickListener {

	TextView tvBikeNo, tvStationName, tvStartTime, tvDesc, tvFee, tvTime;

	RentingRecodeDetails.Recoder recoder;

	/**
	 * Both come from intent extras and are null if the extra is absent; deposit is shown exactly
	 * as received.
	 */
	String seqid, deposit;

	RentingRecodeDetails detail;

	/**
	 * One descriptor is shared by every station marker, so recycling it affects all of them.
	 */
	BitmapDescriptor green;

	MOverlayManager overlayManager;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		seqid = act.getIntent().getStringExtra("seqid");
		deposit = act.getIntent().getStringExtra("deposit");
		green = BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_green);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.renting_recode_details, null);
		tvStationName = (TextView) root.findViewById(R.id.tv_station_name);
		tvStartTime = (TextView) root.findViewById(R.id.tv_start_time);
		tvDesc = (TextView) root.findViewById(R.id.tv_rent_desc);
		tvFee = (TextView) root.findViewById(R.id.tv_rent_fee);
		tvTime = (TextView) root.findViewById(R.id.tv_time);
		tvBikeNo = (TextView) root.findViewById(R.id.tv_bike_no);
		mapView = (MapView) root.findViewById(R.id.map_view);
		map = mapView.getMap();
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Location updates start before the details request, so the two run side by side.
		locationManager.start();
		getDetails();
	}

	@Override
	protected void onLocation(BDLocation loc) {
		super.onLocation(loc);
		// Updates keep running while isFirstLocation is still set. The first call after it has
		// been cleared stops the manager, so at least two fixes arrive before it stops.
		if (!isFirstLocation)
			locationManager.stop();
		isFirstLocation = false;
	}

	public String getPageTitle() {
		return "当前租车详情";
	}

	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
	}

	protected void bindData() {
		// A response with no trade record closes the activity instead of binding empty views.
		if (recoder == null) {
			act.finish();
			return;
		}
		tvStationName.setText(recoder.sname);
		tvStartTime.setText(recoder.st);
		tvFee.setText(String.valueOf(recoder.rent_fee));
		// The shown duration is derived from the start and end strings by Timer.getDayTime.
		tvTime.setText(Timer.getDayTime(recoder.st, recoder.et));
		tvDesc.setText("租车押金\n " + deposit + " 元");
		tvBikeNo.setText("车架编号 ：" + recoder.bid);		
		// The lock password is read from the stored detail, not recoder, and is appended as a
		// second line only when it is non-empty.
		String mac = detail.res.bicycle.lock_passwd;
		if (mac != null && !"".equals(mac)) {
			tvBikeNo.append("\n车锁密码 ：" + mac);
		}
		addOverlays();
	}

	@Override
	public void onClick(View v) {
		int key = v.getId();
		switch (key) {
		case R.id.iv_left:
			act.finish();
			break;
		}
	}

	@Override
	public void onDestroy() {
		// overlayManager stays null when no data was ever bound, hence the check before removal.
		if (overlayManager != null)
			overlayManager.removeFromMap();
		// Recycling happens after the markers are removed from the map, because they draw with
		// this icon.
		green.recycle();
		green = null;
		super.onDestroy();
	}

	@SuppressLint("SimpleDateFormat")
	protected String getTime(String st) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = "00:00:00";
		try {
			// The elapsed time is now minus the parsed start, in seconds. A start 90 seconds ago
			// gives s = 90, which goes to Timer.getTime. An unparseable string keeps the
			// "00:00:00" default.
			long s = (new Date().getTime() - sdf.parse(st).getTime()) / 1000;
			time = Timer.getTime(s);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if (code == GsonParserCallBack.SUCCESS) {
			detail = (RentingRecodeDetails) result;
			recoder = detail.res.trade;
			bindData();
		}
	}

	protected void getDetails() {
		actionMethod = "/bicycle/rentedBikeDetail";
		params.clear();
		// The seqid from the intent extra is the only parameter sent.
		params.put("seqid", seqid);
		GsonParserCallBack callBack = new GsonParserCallBack(
				RentingRecodeDetails.class, this);
		callBack.notify = this;
		post(actionMethod, params, callBack);
	}

	protected void addOverlays() {
		ArrayList<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
		// Each station in the response becomes one marker. A fresh manager then adds all of them
		// and zooms to fit.
		for (RentingRecodeDetails.RStations rs : detail.res.rstations) {
			overlays.add(build(rs));
		}
		overlayManager = new MOverlayManager(map);
		overlayManager.setOverlays(overlays);
		overlayManager.addToMap();
		overlayManager.zoomToSpan();
	}

	/**
	 * Each marker takes its position from station.getLocation() and its title from the station
	 * name, and uses the shared green icon.
	 */
	protected OverlayOptions build(RentingRecodeDetails.RStations station) {
		LatLng position = station.getLocation();
		OverlayOptions overlay = new MarkerOptions();
		((MarkerOptions) overlay).position(position);
		((MarkerOptions) overlay).title(station.sname);
		((MarkerOptions) overlay).icon(green);
		return overlay;
	}

}
