/*
 * Shows a finished ride and lets the user upload, delete or share it. onCreate takes the
 * RidingRecoder parcelable from the intent and binds it to the detail view. parserRecoderTxt then
 * reads the ride's .txt track in a background task, parses it into points and bounds, draws a
 * polyline and fits the camera to it. The confirm button starts disabled and is enabled in
 * notifyResult (code 0x0011) or onErrorResponse. Confirm uploads the record; any response other
 * than the matching code, or a parse failure, hands the record to CacheUploadService, as back
 * press also does. Share opens the dialog and requests a map snapshot, which comes back in
 * onSnapshotReady.
 */
package com.dalbevan.riding.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.runnable.BaseTask;
import com.cynenia.bikelease.runnable.IRunTask;
import com.dalbevan.riding.activity.db.CacheUploadService;
import com.dalbevan.riding.activity.riding.RidingRecoder;
import com.dalbevan.riding.activity.riding.ValidDistance;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.parser.GeoPointParser;
import com.dalbevan.riding.util.FileUtil;
import com.dalbevan.riding.util.HttpTask;
import com.dalbevan.riding.view.RidingDetail;
import com.dalbevan.riding.view.RidingSnapshotView;
import com.dalbevan.riding.view.ShareDialog;
import com.dalbevan.riding.view.TitleView;
import com.dalbevan.zensaren.request.error.VolleyError;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 骑行结束后Activity的处理逻辑
 */
public class RidingFinishActivity extends BaseMapActivity  implements
		View.OnClickListener, BaiduMap.SnapshotReadyCallback, GsonParserCallBack.INotifyResult {
	String TAG = "RidingFinishActivity";
	RidingDetail detail;
	ShareDialog shareDialog;
	Button btnConfirm;
	PolylineOptions lineOverlay;
	/**
	 * Written by the background run() in parserRecoderTxt and read by result() and onDestroy, so
	 * it stays null until parsing succeeds.
	 */
	ArrayList<LatLng> points;
	/**
	 * Null until a track has been parsed; onResume checks it before refitting the camera.
	 */
	LatLngBounds bonds;
	RidingRecoder recoder;
	FileUtil fu;
	RidingSnapshotView ridingSnapshot;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_riding_finish);
		detail = (RidingDetail) findViewById(R.id.ridingDetail);
		mapView = (MapView) findViewById(R.id.map_view);
		map = mapView.getMap();
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(this);
		// Confirm stays gray and disabled until notifyResult or onErrorResponse turns it on, so a
		// ride cannot be uploaded before that callback.
		btnConfirm.setBackgroundResource(R.drawable.btn_bg_gray_2);
		btnConfirm.setEnabled(false);
		title = (TitleView) findViewById(R.id.title);
		lineOverlay = new PolylineOptions();
		lineOverlay.color(Color.argb(255, 35, 207, 140));

		lineOverlay.width(5);
		fu = FileUtil.newInstance(this);
		recoder = (RidingRecoder) getIntent().getExtras().getParcelable(
				"recoder");
		// ValidDistance gets this activity as its result target; the checked recoder comes back
		// through notifyResult.
		new ValidDistance(RidingFinishActivity.this, this).valid(recoder);
		detail.bondRecoder(recoder);
		shareDialog = new ShareDialog(this);
		ridingSnapshot=new RidingSnapshotView(this);
		updateTitleView();
		parserRecoderTxt();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On an early resume the parse may not have finished, so bonds can still be null here and
		// the refit is skipped.
		if (bonds != null) {
			MapStatusUpdate mapStatus = MapStatusUpdateFactory
					.newLatLngBounds(bonds);
			map.animateMapStatus(mapStatus);
		}
	}

	protected void parserRecoderTxt() {
		IRunTask task = new IRunTask() {
			@Override
			public Object run() {
				try {
					// The track is stored as recodeDir/<recodeID>.txt, the same name delete()
					// removes.
					String content = fu.readFile(new File(fu.recodeDir,
							recoder.recodeID + ".txt"));
					 points = GeoPointParser
							.parser(content);
					LatLngBounds.Builder b=new LatLngBounds.Builder();
					for(LatLng p:points){
						b.include(p);
					}
					bonds=b.build();
					return points;
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			public void result(Object result) {
				// result() uses the fields, not its argument; any exception while drawing or
				// fitting is caught and printed, leaving the map without a line.
				try {
					lineOverlay.points(points);
					map.addOverlay(lineOverlay);
					MapStatusUpdate mapStatus = MapStatusUpdateFactory
							.newLatLngBounds(bonds);
					map.animateMapStatus(mapStatus);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		run(task);
	}
	
	public void updateTitleView(){
		title.btnLeft.setImageResource(R.drawable.icon_delete_2);
		title.setOnLeftClickListener(this);
		title.tvTitle.setText("当前完成");
		title.setLeftText("删除");
		title.btnRight.setImageResource(R.drawable.icon_share);
		title.setOnRightClickListener(this);
	}

	
	protected void upLoadRecoder(final RidingRecoder recoder) {
		String actionMethod = "/bicycle/record";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("start", recoder.starTime);
		params.put("cal", String.valueOf(recoder.cal));
		params.put("end", recoder.endTime);
		params.put("td", String.valueOf(recoder.mileage));
		params.put("valid_distance", String.valueOf(recoder.valid_distance));
		params.put("fs", String.valueOf(recoder.maxSpeed));
		params.put("tt", String.valueOf(recoder.totalTime));
		// tt carries recoder.totalTime while truetime carries recoder.time, so the server receives
		// both durations.
		params.put("truetime",String.valueOf(recoder.time));
		params.put("region", getRegion());
		HashMap<String, File> files = new HashMap<String, File>();
		// The upload sends the zip at zipDir/<recodeID>.zip rather than the raw .txt track.
		files.put(
				"record",
				new File(FileUtil.newInstance(this).zipDir, recoder.recodeID
						+ ".zip"));
		HttpTask task = new HttpTask(params, files, actionMethod);
		task.callBack = new BaseTask.IRunCallBack() {
			@Override
			public void callBack(Object result) {
				try {

					JSONObject jo = new JSONObject(result.toString());
					String code = jo.getString("code");
					Toast.makeText(RidingFinishActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
					// Any code other than "00000000" queues the record in CacheUploadService; the
					// matching code deletes both local files, and finish() runs in either case.
					if (!"00000000".equals(code)) {
						Intent in = new Intent(RidingFinishActivity.this,
								CacheUploadService.class);
						in.putExtra("recoder", recoder);
						startService(in);
					}else{
						delete();
					}
					finish();
				} catch (Exception e) {
					e.printStackTrace();
					Intent in = new Intent(RidingFinishActivity.this,
							CacheUploadService.class);
					in.putExtra("recoder", recoder);
					startService(in);
					finish();
				}
			}
		};
		run(task);
	}

	protected void delete() {
		IRunTask task = new IRunTask() {

			@Override
			public Object run() {
				File rf=new File(fu.recodeDir, recoder.recodeID + ".txt");
				rf.delete();
				File zip=	new File(fu.zipDir, recoder.recodeID + ".zip");
				 zip.delete();
				return true;
			}

			@Override
			public void result(Object result) {
				finish();
			}
		};
		// The progress message is set before run(task) starts the file deletion; result() then
		// closes the screen.
		dialog.setMessage("正在删除记录,请稍后...");
		run(task);
	}

	@Override
	public void onClick(View v) {
		// The branches are separate ifs, but a view has one id, so at most one action runs per
		// click.
		int id = v.getId();
		if (id == R.id.iv_left) {
			delete();
		}
		if (id == R.id.btn_confirm) {
			upLoadRecoder(recoder);
		}
		if (id == R.id.iv_right) {
			share();
		}
	}

	protected void share() {
		shareDialog.show();
		// The bitmap arrives later in onSnapshotReady, because this activity is the
		// SnapshotReadyCallback.
		map.snapshot(this);
	}

	@Override
	public void onDestroy() {
		if (points != null) {
			points.clear();
		}
		points = null;
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		Intent in = new Intent(RidingFinishActivity.this,
				CacheUploadService.class);
		in.putExtra("recoder", recoder);
		// Leaving by back hands the record to CacheUploadService, the same path a failed upload
		// takes.
		startService(in);
		super.onBackPressed();
	}

	/**
	 * Builds "lat,lng,latSpan,lngSpan": the map center as plain doubles, then the absolute spans
	 * between the geo points under the view's top-left and bottom-right corners, to six decimals.
	 * For corners at 39.900000,116.300000 and 39.850000,116.380000 the tail is
	 * "0.050000,0.080000".
	 */
	protected String getRegion() {
		MapStatus status = map.getMapStatus();
		LatLng center = status.target;
		StringBuffer sb = new StringBuffer();
		sb.append(center.latitude + ",");
		sb.append(center.longitude + ",");
		int top = mapView.getTop();
		int left = mapView.getLeft();
		int right = mapView.getRight();
		int bottom = mapView.getBottom();
		Point start = new Point(left, top);
		Point end = new Point(right, bottom);
		LatLng s = map.getProjection().fromScreenLocation(start);
		LatLng e = map.getProjection().fromScreenLocation(end);
		DecimalFormat df = new DecimalFormat("0.000000");
		sb.append(df.format(Math.abs(e.latitude - s.latitude)) + ",");
		sb.append(df.format(Math.abs(e.longitude - s.longitude)));
		return sb.toString();
	}

	@Override
	public void onSnapshotReady(Bitmap arg0) {
		// super runs first; the dialog then gets the snapshot view's drawing cache and afterwards
		// the inherited temp file's path.
		super.onSnapshotReady(arg0);
		ridingSnapshot.setImage(arg0);
		shareDialog.setImage(ridingSnapshot.getDrawingCache());
		shareDialog.setImage(temp.getAbsolutePath());
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		btnConfirm.setBackgroundResource(R.drawable.btn_comm_bg);
		btnConfirm.setEnabled(true);
	}

	@Override
	public void notifyResult(Object result, int code) {
		// Only code 0x0011 is handled: the returned recoder replaces the current one, so later
		// uploads and deletes use it, and confirm is enabled.
		if (code == 0x0011) {
			recoder = (RidingRecoder) result;
			btnConfirm.setBackgroundResource(R.drawable.btn_comm_bg);
			btnConfirm.setEnabled(true);
		}
	}

	
}
