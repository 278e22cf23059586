/*
 * Shows the piers of one station in a grid and opens pier details for a tapped pier that holds a
 * bike. The station id, station name, coordinates and a cmd string come from the host activity's
 * intent extras. One shared callback, typed to StationPier, is reused for every /bicycle/bkquery
 * request. The list reloads on each resume, on a tap of the refresh button, and after the details
 * page returns RESULT_OK.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.GsonBicycleGridAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.ScannPier;
import com.dalbevan.riding.gson.entity.StationPier;
import com.dalbevan.zensaren.entity.Bike;

@SuppressLint("InflateParams")
public class PierGridFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	String stationID, stationName, cmd;
	double lat, lng;

	GsonParserCallBack callBack;
	GridView gridView;
	GsonBicycleGridAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = act.getIntent().getExtras();
		stationID = bundle.getString("sid");
		stationName = bundle.getString("sname");
		lat = bundle.getDouble("lat"); // 获取纬度
		lng = bundle.getDouble("lng"); // 获取经度
		cmd = bundle.getString("cmd");
		// One callback is built here and reused by every getBicycleList call, with this fragment
		// set as its notify target.
		callBack = new GsonParserCallBack(StationPier.class, this);
		callBack.notify = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.bicycle_grid_fragment, null);
		gridView = (GridView) root.findViewById(R.id.gridView);
		gridView.setOnItemClickListener(this);
		return root;
	}

	protected void showBicycleInfo(ScannPier pier) {
		if (pier != null) {
			// The station name is set on the pier's bike before the pier, together with the cmd
			// and coordinates, is forwarded to PierInfoFragment.
			pier.getBicycle().sname = stationName;
			android.os.Bundle bundle = new android.os.Bundle();
			bundle.putSerializable("pier", pier);
			bundle.putInt("method", 2);
			bundle.putString("cmd", cmd);
			bundle.putDouble("lat", lat);
			bundle.putDouble("lng", lng);
			// Request code 2562 is matched in onActivityResult to reload the grid.
			forward(PierInfoFragment.class, bundle, 2562);
		}
	}

	protected void getBicycleList() {
		// Without a station id nothing is requested, and the grid keeps its current adapter, which
		// may be none.
		if (stationID == null || stationID.equals("")) {
			return;
		}
		params.clear();
		params.put("sid", stationID);
		actionMethod = "/bicycle/bkquery";
		runNoLogin(actionMethod, params, callBack);
	}

	@Override
	public void onResume() {
		// The reload runs before super.onResume. When coming back from the details page with
		// RESULT_OK, both this call and onActivityResult send a request.
		getBicycleList();
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 2562
				&& resultCode == Activity.RESULT_OK) {
			getBicycleList();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		StationPier.Nodes item = adapter.getItem(position);
		// Only nodes with a bike whose nid is not empty open the details; taps on other cells do
		// nothing.
		if (item.bike != null && !"".equals(item.bike.nid)) {
			showBicycleInfo(parserPier(item.bike));
		}
	}

	/**
	 * Wraps the grid node's Bike in a ScannPier with a new Result, so the details page gets the
	 * same pier type whatever the source.
	 */
	protected ScannPier parserPier(Bike bicycle) {
		ScannPier pier = new ScannPier();
		ScannPier.Result res = new ScannPier.Result();
		res.bicycle = bicycle;
		pier.res = res;
		return pier;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_left) {
			act.finish();
		}
		if (id == R.id.iv_right) {
			getBicycleList();
		}
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.tvTitle.setText(stationName);
		title.btnLeft.setImageResource(R.drawable.icon_back);
		title.setOnLeftClickListener(this);
		title.btnRight.setImageResource(R.drawable.icon_refresh);
		title.setOnRightClickListener(this);
	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if (code == GsonParserCallBack.SUCCESS) {
			StationPier pier = (StationPier) result;
			// Each successful response replaces the adapter entirely. There is no paging, so the
			// grid always shows only the latest query.
			adapter = new GsonBicycleGridAdapter(pier.getNodes(), act);
			gridView.setAdapter(adapter);
		}
	}
}
