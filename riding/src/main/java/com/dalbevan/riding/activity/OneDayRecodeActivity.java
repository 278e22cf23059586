/*
 * Shows one day's rides: it requests the records for the "date" extra, pages through them in a
 * ViewPager, and for the selected ride draws its track on a Baidu map and fills a shareable
 * snapshot view. Track points come from MRecoderFileReader and arrive as message 10 in
 * handleMessage. Sharing takes a map snapshot, places it in the snapshot view, writes that view to
 * a PNG on a background thread, and then opens ShareActivity with the file path and the current
 * record's text.
 */
package com.dalbevan.riding.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.riding.RidingRecoder;
import com.dalbevan.riding.adapter.OnDayRecodeAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.BaseBean;
import com.dalbevan.riding.parser.RidingRecoderParser;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.FileUtil;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.riding.util.MRecoderFileReader;
import com.dalbevan.riding.util.Timer;
import com.dalbevan.riding.view.OneDayRidingCountView;
import com.dalbevan.riding.view.RidingSnapshotView;
import com.dalbevan.riding.view.ShareDialog;
import com.dalbevan.riding.view.TitleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class OneDayRecodeActivity extends BaseMapActivity implements ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener{

	OnDayRecodeAdapter adapter;
	/**
	 * 存放一天的骑行记录
	 */
	ArrayList<RidingRecoder> dataList;
	
	

	/**
	 * One options object is reused; drawLine swaps in new points each time a ride is shown.
	 */
	PolylineOptions lineOverlay;
	LatLngBounds bonds;
	

	ToggleButton tbDownUp;
	ViewPager viewPager;
	LinearLayout llTop;
	ShareDialog shareDialog;
	TextView tvCount,tvIntegral;
	//最终分享显示的图片
	RidingSnapshotView ridingSnapshot;
	OneDayRidingCountView countView;

	String date;
	/**
	 * Record on the selected page; the share flow reads it when the saved image is handed to
	 * ShareActivity.
	 */
	RidingRecoder rr;
	RidingRecoder totalRidingRecoder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_day_riding_recode);
		
		tbDownUp=(ToggleButton) findViewById(R.id.tb_downUp);
		tbDownUp.setOnCheckedChangeListener(this);
		viewPager=(ViewPager) findViewById(R.id.view_pager);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOffscreenPageLimit(4);
		llTop=(LinearLayout) findViewById(R.id.ll_top);
		tvCount=(TextView) findViewById(R.id.tv_count);
		tvIntegral=(TextView) findViewById(R.id.tv_integral);
		title=(TitleView) findViewById(R.id.title);
		title.setOnLeftClickListener(this);
		title.setOnRightClickListener(this);
		title.btnLeft.setImageResource(R.drawable.icon_back);
		title.btnRight.setImageResource(R.drawable.icon_share);
		title.tvTitle.setText("单日统计");

		mapView = (MapView) findViewById(R.id.map_view);
		int count = mapView.getChildCount();
		// Hides the map's built-in zoom buttons by finding any ZoomControls child of the MapView.
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				child.setVisibility(View.GONE);
			}
		}

		map = mapView.getMap();
		map.setOnMapLoadedCallback(this);
		
		//初始化绘制线路图的Overlay
		lineOverlay=new PolylineOptions().color(Color.argb(255, 35, 207, 140));
		// The cast applies before the division: a dip5 of 15.0 px gives 15, then 7 after integer
		// division by 2.
		int dip5=(int) getResources().getDimension(R.dimen.dip5)/2;
		lineOverlay.width(dip5);
		
		// getRecoder appends " 00:00" and " 23:59" to this value, so it must hold only the date
		// part.
		date=getIntent().getStringExtra("date");
		
		countView=(OneDayRidingCountView) findViewById(R.id.odrcv);
		shareDialog=new ShareDialog(this);
		
		//分享照片
		ridingSnapshot=new RidingSnapshotView(this);
		
		//加载数据
		getRecoder();
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// Updates the counter, points text, track and snapshot for the chosen record; with 3
		// records, index 1 shows "2/3".
		rr=dataList.get(arg0);
		tvCount.setText((arg0+1)+"/"+adapter.getCount());
		tvIntegral.setText(getString(R.string.bchdjf)+" "+rr.integral);
		drawLine(rr.recodeID);
		
		//填充分享VIEW
		ridingSnapshot.setMileage(AppUtil.doubleFormat(rr.mileage/1000d));
		// Mileage over time, or 0 when time is 0 so there is no division by zero; 3000 over 600
		// gives 5, and this average fills the max-speed field.
		double avg_speen=rr.time>0?rr.mileage/rr.time:0;
		ridingSnapshot.setMaxSpeed(AppUtil.getSpeen2(avg_speen));
		ridingSnapshot.setCal(String.valueOf(rr.cal));
		ridingSnapshot.setTime(Timer.getTime(rr.time));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked hides the top bar and the day summary view; unchecked shows both again.
		int state=isChecked?View.GONE:View.VISIBLE;
		llTop.setVisibility(state);
		countView.setVisibility(state);
	}
 
	@Override
	public void onClick(View v) {
		// The title bar's left button closes the screen and the right one starts sharing.
		int id=v.getId();
		if(id==R.id.iv_left){
			finish();
		}
		if(id==R.id.iv_right){
			share();
		}
	}
	
	/**
	 * 分享骑行截图。
	 * 这里是保存一张图片，然后分享。
	 */
	protected void share(){
		//显示加载框
		dialog.show();
		//截图
		map.snapshot(this);
	}
	
	protected void drawLine(String recodeID){
		// The reader receives this activity; nothing is drawn here, only when handleMessage gets
		// what 10 with the points.
		MRecoderFileReader reader=new MRecoderFileReader(recodeID,this);
		reader.read();
		
	}
	
	protected void drawLine(ArrayList<LatLng> points){
		//绘制线路图
		if(points!=null&&points.size()>=2){
			lineOverlay.points(points);
			map.clear();
			map.addOverlay(lineOverlay);
			// 让所有点都显示在屏幕上
			LatLngBounds.Builder b=new LatLngBounds.Builder();
			for(LatLng p:points){
				b.include(p);
			}
			bonds=b.build();
			MapStatusUpdate mapStatus=MapStatusUpdateFactory.newLatLngBounds(bonds);
			map.animateMapStatus(mapStatus);
		}
	}
	
	/**
	 * 获取指定日期骑行记录
	 */
	protected void getRecoder(){
		String startTime=date+" 00:00";
		String endTime=date+" 23:59";
		String action="/bicycle/rdlist";
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("st", startTime);
		params.put("et", endTime);
		GsonParserCallBack listener=new GsonParserCallBack(BaseBean.class, this){
			
			public void onResponse(Object res) {
				super.onResponse(res);
				String response=res.toString();
				MLog.i(Tag,response);
				RidingRecoderParser parser=new RidingRecoderParser();
				// A parse failure only prints the stack trace, leaving dataList, the adapter and
				// the pager unchanged.
				try {
					dataList=parser.parser(response);
					adapter=new OnDayRecodeAdapter(dataList, OneDayRecodeActivity.this);
					viewPager.setAdapter(adapter);
					if(dataList.size()>0){
						//一天至少有一条骑行记录
						//初始化对应数据
						onPageSelected(0);
						
						//统计这一天的数据数据
						totalRidingRecoder=new RidingRecoder();
						// The day total takes the first ride's start time and sums mileage and
						// time over all rides; its other fields keep RidingRecoder defaults.
						totalRidingRecoder.starTime=dataList.get(0).starTime;
						for(RidingRecoder rr:dataList){
							totalRidingRecoder.mileage+=rr.mileage;
							totalRidingRecoder.time+=rr.time;
						}
						
						//绑定骑行记录
						countView.bindRecode(totalRidingRecoder);
					}else{
						//没有骑行记录
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		};
		post(Contents.baseUrl+action, params,listener);
	}
	
	

	@Override
	public void onMapLoaded() {
		
	}

	/**
	 * Other message codes are ignored; the cast expects obj to hold an ArrayList of LatLng.
	 */
	@Override
	public void handleMessage(Message msg) {
		// 轨迹点读取完成
		if(msg.what==10){
			drawLine((ArrayList<LatLng>) msg.obj);
		}
		
	}

	@Override
	public void onSnapshotReady(Bitmap arg0) {
		super.onSnapshotReady(arg0);
		//设置照片
		ridingSnapshot.setImage(arg0);
		// The image saved and shared is the snapshot view's drawing cache, not the raw map bitmap.
		Bitmap bitMap=ridingSnapshot.getDrawingCache();
		savePicture(bitMap);
	}
	
	protected void savePicture(final Bitmap bit){
		
		Runnable saveRunnable=new Runnable() {
			
			@Override
			public void run() {
				// The file name is always the same, so each share replaces the previous snapshot.
				temp=new File(FileUtil.newInstance(OneDayRecodeActivity.this).tmpeDir, "snapShot.png");
				if(temp.exists()){
					temp.delete();
				}
				FileOutputStream fos=null;
				try {
					temp.getParentFile().mkdirs();
					fos=new FileOutputStream(temp);
					bit.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					// The bitmap is recycled once written and must not be drawn again.
					bit.recycle();
					// The ShareActivity launch is posted through handler instead of being started
					// from this worker thread.
					handler.post(new Runnable() {
						
						@Override
						public void run() {
							Intent in=new Intent(OneDayRecodeActivity.this,ShareActivity.class);
							in.putExtra("imagePath", temp.getAbsolutePath());
							in.putExtra("content",rr.toString());
							startActivity(in);
						}
					});
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					if(fos!=null){
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		new Thread(saveRunnable).start();
	}
}
