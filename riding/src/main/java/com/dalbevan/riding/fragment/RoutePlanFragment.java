/*
 * Shows a walking route on a Baidu map from the user's position to a target point. onCreate reads
 * the target ("lat"/"lng") and the user's position ("mlat"/"mlng") from the activity's intent
 * extras. The view centres on the user at zoom 16, and onActivityCreated runs walkingSearch. The
 * location button starts locationManager, and onLocation stops it and searches again. When the
 * "type" extra is "1", the right title button goes on to PierGridFragment with the same extras.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.cynenia.bikelease.activity.R;

@SuppressLint("InflateParams")
public class RoutePlanFragment extends BaseMapFragment{
	Button btnLocation;
	
	LatLng target;
	
	Bundle extras;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry extras; a missing coordinate key yields 0.0, as Bundle.getDouble
		// does by default.
		extras=act.getIntent().getExtras();
		target=new LatLng(extras.getDouble("lat"),extras.getDouble("lng"));
		myLoc=new LatLng(extras.getDouble("mlat"),extras.getDouble("mlng"));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root=inflater.inflate(R.layout.route_plan_fragment, null);
		btnLocation=(Button) findViewById(R.id.btn_location);
		btnLocation.setOnClickListener(this);
		mapView=(MapView) findViewById(R.id.map_view);
		map=mapView.getMap();
		MapStatusUpdate msu=MapStatusUpdateFactory.newLatLngZoom(myLoc, 16.0f);
		map.animateMapStatus(msu);
		
		return root;
	}
	
	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
		
		// Only a String value "1" matches here; an Integer 1 under "type" would not enable the
		// rent button.
		if("1".equals(extras.get("type"))){
			title.setRightText("去租车");
	        title.setOnRightClickListener(this);
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.iv_right:
			forward(PierGridFragment.class, extras);
			act.finish();;
			break;
		case R.id.btn_location:
			locationManager.start();
			break;
		}
	}
	
	@Override
	public String getPageTitle() {
		return "线路规划";
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    // 重新搜索路线
		
		walkingSearch(myLoc, target);
    }
	
	@Override
	protected void onLocation(BDLocation loc) {
		super.onLocation(loc);
		// Stopping after the first fix means each button press gives one fresh route search.
		locationManager.stop();
		walkingSearch(myLoc, target);
	}
}
