/*
 * A map tab that drives a ride recording and draws it live. Controller buttons call start, pause
 * and finish, which start RecoderService and send typed messages on ACTION_TRANSMISSION_S. The
 * receiver registered on ACTION_TRANSMISSION_C brings location updates, timer ticks and the finish
 * result back to onReceive. Location updates move the my-location marker and redraw the polyline.
 * The finish result stops the service and opens RidingFinishActivity with the ride. isFinish
 * ignores location and timer messages between sending finish and getting its reply.
 */
package com.dalbevan.riding.activity.riding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.RidingFinishActivity;
import com.dalbevan.riding.fragment.BaseMapFragment;
import com.dalbevan.riding.fragment.RidingRecodeHositoryFragment;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.riding.util.Timer;
import com.dalbevan.riding.view.RidingController;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class RecoderFragment extends BaseMapFragment implements RidingController.OnRidingControllerListener,
		View.OnClickListener, RidingBroadcastReceiver.OnReceive {

	RidingController controller;
	RidingRecoder recoder;
	/**
	 * One options object is reused. Each drawLine replaces its point list.
	 */
	PolylineOptions lineOverlay;
	MyLocationConfiguration config;
	RidingMessageSender sender;
	boolean isReg = false;
	boolean isFinish = false;
	/**
	 * A reusable buffer of LatLngs, rebuilt from the ride's points on every draw.
	 */
	ArrayList<LatLng> points = new ArrayList<LatLng>();
	final RidingBroadcastReceiver receive = new RidingBroadcastReceiver(this);
	final IntentFilter filter = new IntentFilter(IRidingRecoder.ACTION_TRANSMISSION_C);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		isShow = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sender = new RidingMessageSender(act, IRidingRecoder.ACTION_TRANSMISSION_S);
		lineOverlay = new PolylineOptions();
		lineOverlay.color(Color.argb(255, 35, 207, 140));
		// The dimension is cast to int pixels first and then halved with integer division. For
		// example, 7.5 px becomes 7, then 3.
		int dip5 = (int) (act.getResources().getDimension(R.dimen.dip5)) / 2;
		lineOverlay.width(dip5);
		// FOLLOWING mode keeps the map centered on each new location. The null marker keeps the
		// default icon.
		config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
	}

	@Override
	public void show() {
		super.show();
		// Reapplies the last location received in onReceive when the tab becomes visible.
		map.setMyLocationData(myLocData);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.riding_fragment, null);
		mapView = (MapView) root.findViewById(R.id.map_view);
		map = mapView.getMap();
		map.setMapStatus(MapStatusUpdateFactory.zoomTo(14.0f));
		map.setMyLocationConfigeration(config);
		controller = (RidingController) root.findViewById(R.id.ridingController);
		controller.setControllerListener(this);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The receiver is added here and removed in onDestroyView, so recorder messages only
		// arrive while the view exists.
		act.registerReceiver(receive, filter);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		act.unregisterReceiver(receive);
		super.onDestroyView();
	}

	@Override
	public void start() {
		// Starting RecoderService while it already runs does not create a second instance. The
		// start message follows either way.
		act.startService(new Intent(act, RecoderService.class));
		// updateTitleView reads this flag to decide whether the left stop button responds.
		Contents.isRiding = true;
		title.setOnLeftClickListener(this);
		sender.send(IRidingRecoder.TYPE_START);
	}

	@Override
	public void pause() {
		sender.send(IRidingRecoder.TYPE_PAUSE);
	}

	public void finish() {
		// The dialog stays up until the TYPE_FINISH reply dismisses it in onReceive.
		showDialog();
		Contents.isRiding = false;
		isFinish = true;
		// The map is cleared at once. isFinish stops incoming locations from redrawing the line
		// before the reply.
		map.clear();
		sender.send(IRidingRecoder.TYPE_FINISH);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:   /* 停止记录 */
				finish();
				// The stop button stays inactive until the next start sets the listener again.
				title.setOnLeftClickListener(null);
				controller.clear();
				break;
			case R.id.iv_right:   /* 骑行记录 */
				forward(RidingRecodeHositoryFragment.class, 0x0a10);
				break;
		}
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.btnLeft.setImageDrawable(null);
		title.setLeftText("停止");
		if (Contents.isRiding) {
			title.setOnLeftClickListener(this);
		} else {
			title.setOnLeftClickListener(null);
		}
		// 骑行记录图标
		title.btnRight.setImageResource(R.drawable.icon_recode);
		title.setOnRightClickListener(this);
	}

	@Override
	public int[] getIconIDs() {
		int[] ids = { R.drawable.icon_riding_tab, R.drawable.icon_riding_tab1 };
		return ids;
	}

	@Override
	public String getPageTitle() {
		return "骑行";
	}

	@Override
	public void onReceive(int what, Object data) {
		switch (what) {
			case IRidingRecoder.TYPE_FINISH:
				controller.setControllerListener(this);
				isFinish = false;
				// The recording service is stopped only once its finish result has arrived.
				act.stopService(new Intent(act, RecoderService.class));
				dismissDialog();
				// Null data means no ride came back, so only a toast saying the record is empty is
				// shown.
				if (data == null) {
					recoder = null;
					toast("空记录");
				} else {
					recoder = (RidingRecoder) data;
					Bundle extras = new Bundle();
					extras.putParcelable(MExtras.RECODER, recoder);
					Intent in = new Intent(act, RidingFinishActivity.class);
					in.putExtras(extras);
					act.startActivityForResult(in, 0);
					// The ride is dropped once it has been handed to the finish screen.
					recoder = null;
				}
				break;
			case IRidingRecoder.TYPE_LOCATION:
				if (!isFinish) {
					recoder = (RidingRecoder) data;
					controller.update(recoder);
					// Only the newest point moves the marker. With no points yet, the controller
					// still gets the ride but the marker stays where it was.
					if (recoder.locs.size() > 0) {
						MGeopoint p = recoder.locs.get(recoder.locs.size() - 1);
						myLocData = new MyLocationData.Builder().latitude(p.lat).longitude(p.lng).build();
						map.setMyLocationData(myLocData);
					}
					drawLine();
				}
				break;
			case IRidingRecoder.TYPE_TIMER:
				if (!isFinish) {
					// The data is a Long elapsed time, formatted for display by Timer.getTime.
					long time = (Long) data;
					controller.tvTime.setText(Timer.getTime(time));
					// When the controller's autoStart reports true, a timer tick runs the full
					// start sequence again.
					if (controller.autoStart()) {
						start();
					}
				}
				break;
			default:
				break;
		}
	}

	protected void drawLine() {
		// The line is rebuilt from every recorded point each time rather than extended. With fewer
		// than two points nothing is drawn and the map is left as it was. map.clear removes the
		// previous line before the new one is added.
		ArrayList<MGeopoint> locs = recoder.locs;
		points.clear();
		for (MGeopoint l : locs) {
			points.add(l.latlng);
		}
		MLog.i(TAG, "drawLine -> " + points.size());
		if (points.size() > 1) {
			lineOverlay.points(points);
			map.clear();
			map.addOverlay(lineOverlay);
		}
	}

}
