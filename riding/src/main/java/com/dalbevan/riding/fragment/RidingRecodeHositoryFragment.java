/*
 * Shows the signed-in user's riding totals and a horizontally scrolling list of riding records. On
 * resume it either starts login and closes the activity, or requests the totals from
 * "/bicycle/totalRecord" and a page of records from "/bicycle/calculate". The two callbacks fill
 * the count view and rebuild the list adapter. Picking a date in the DataTimeView resets the
 * screen through init() and requests records around that date. Scrolling updates the year label
 * from the first visible item. Both requests set the inherited actionMethod field and clear the
 * shared params map before posting.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.riding.RidingRecoder;
import com.dalbevan.riding.adapter.RidingRecodeHositoryAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.parser.RidingReocdParser;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.riding.util.Timer;
import com.dalbevan.riding.view.DataTimeView;
import com.dalbevan.riding.view.HorizontalScrollListView;
import com.dalbevan.riding.view.RidingCountView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class RidingRecodeHositoryFragment extends BaseFragment implements View.OnClickListener, DataTimeView.OnComfirmListener, HorizontalScrollListView.OnScrollListener{
	HorizontalScrollListView hsListView;
	ArrayList<RidingRecoder> dataList;
	RidingRecodeHositoryAdapter adapter;
	TextView tvYear;
	/**
	 * Totals from the last totalRecord response; init() puts all three back to zero.
	 */
	long totalTime=0,totalJF=0;
	double totalMileage=0;
	
	RidingCountView ridingCountView;
	
	DataTimeView pw;
	
	/**
	 * Values sent as the "mode" parameter: getHository() with no arguments uses Backward_MODE, and
	 * a picked date uses Forward_Backward_MODE.
	 */
	final int Forward_MODE=1;
	final int Backward_MODE=2;
	final int Forward_Backward_MODE=3;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.riding_recode_hository_fragment, null);
		ridingCountView=(RidingCountView) root.findViewById(R.id.rc_count);
		
		hsListView=(HorizontalScrollListView) root.findViewById(R.id.hslv_recode);
		hsListView.setOnScrollListener(this);
		tvYear=(TextView) root.findViewById(R.id.tv_year);
		
		pw = new DataTimeView(act);
		pw.comfirmListener=this;
		pw.setTitle("要查询的日期");
		return root;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// With no signed-in user, login is started and this screen's activity is closed, so
		// neither request is sent.
		if(isNeedLogin()){
			login();
			act.finish();
		}else{
			getTotalRecoder();
			getHository();
		}
	}
	
	
	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.tvTitle.setText("骑行统计");
		title.btnLeft.setImageResource(R.drawable.icon_back);
		title.setOnLeftClickListener(this);
		title.btnRight.setImageResource(R.drawable.icon_search);
		title.setOnRightClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			act.setResult(Activity.RESULT_OK);
			act.finish();
			break;
		case R.id.iv_right:
			if(!pw.isShowing())
				pw.showAtLocation(root, Gravity.BOTTOM, 0, 0);
			break;
		default:
			
			break;
		}
	}
	
	@Override
	public void comfirm(String date) {
		init();
		getTotalRecoder();
		// The picked date is trimmed and " 00:00" appended, so a date D becomes "D 00:00" as the
		// timestamp sent to the server.
		getHository(date.trim()+" 00:00", Forward_Backward_MODE);
	}
	
	protected void getHository(){
		// Reads Contents.user, so it depends on a user being set; onResume only reaches this call
		// after isNeedLogin() returned false.
		String st=Contents.user.res.timestamp;
		getHository(st, Backward_MODE);
	}
	
	@Override
	protected boolean isNeedLogin() {
		// Stores the result in the inherited isNeedLogin field as well as returning it.
		return isNeedLogin=Contents.user==null;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK for this fragment's own requestCode reloads records and totals; every
		// other result goes to the base class.
		if(requestCode==this.requestCode&&resultCode==Activity.RESULT_OK){
			getHository();
			getTotalRecoder();
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	protected void getHository(String st,int mode){
		actionMethod="/bicycle/calculate";
		params.clear();
		params.put("timestamp", st);
		params.put("mode", String.valueOf(mode));
		// The page size is fixed at "num" = 50 for every records request.
		params.put("num", "50");
		
		post(actionMethod, params, getHositoryCallBack);
	}
	
	protected void getTotalRecoder(){
		actionMethod="/bicycle/totalRecord";
		params.clear();
		// Makes this fragment the callback's notify target again before each totals request.
		getTotalRecoderCallBack.notify=this;
		
		post(actionMethod, params, getTotalRecoderCallBack);
	}
	
	GsonParserCallBack getHositoryCallBack=new GsonParserCallBack(this) {
		@Override
		public void onResponse(Object res) {
			super.onResponse(res);
			final String response=(String) res;
			try {
				MLog.i(TAG, "RidingReocdParser -> "+response);

				RidingReocdParser parser = new RidingReocdParser();
				// Each response replaces dataList and the adapter rather than appending to them,
				// and the year label is set from item 0. Any exception is only printed, and the
				// dialog is still dismissed in finally.
				dataList = parser.parser(response);
							
				adapter = new RidingRecodeHositoryAdapter(dataList, act);
				
				hsListView.setAdapter(adapter);
				tvYear.setText(adapter.getDate(0));
			}catch(JSONException e){
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				dismissDialog();
			}
		}
	};
	
	GsonParserCallBack getTotalRecoderCallBack=new GsonParserCallBack(this) {
		@Override
		public void onResponse(Object resp) {
			try {
				String response=(String) resp;
				JSONObject jo = new JSONObject(response);
				String code=jo.getString("code");
				// Any response code other than the success string returns here, which leaves the
				// counters unchanged; finally still dismisses the dialog.
				if(!"00000000".equals(code)) return;
				JSONObject res = jo.getJSONObject("res");
				totalMileage = res.getDouble("distance");
				ridingCountView.setMileage(AppUtil.getMileage2(totalMileage));
				totalJF = res.getLong("gs");
				ridingCountView.setIntegral(AppUtil.doubleFormat(totalJF));
				totalTime = res.getLong("tt");
				
				ridingCountView.setTime(Timer.getTime(totalTime));
				
			}catch(JSONException e){
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				dismissDialog();
			}
		}
	};
	
	
	@Override
	public void onScroll(final int firstVisibleItem,final int visibleItemCount, int totalItemCount) {
		// The label update is posted through the handler, which is bound to the looper of the
		// thread that constructed this fragment.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The label is left unchanged when the adapter holds no items.
				if(adapter.getCount()>0) tvYear.setText(adapter.getDate(firstVisibleItem));
			}
		});
	}
	
	protected String getDate(String dateTime){
		// Keeps the text before the first space: "D T" becomes "D", and input with no space is
		// returned whole after trimming.
		return dateTime.split(" ")[0].trim();
	}
	
	Handler handler=new Handler(); 
	
	protected void init() {
		// Clearing the adapter's list and setting it again empties the visible list; before the
		// first response the adapter is null, so only the label and the counters are reset.
		if(adapter!=null){
			adapter.dataList.clear();
			hsListView.setAdapter(adapter);
		}
		tvYear.setText("");
		totalTime = totalJF=0;
		totalMileage=0;
		ridingCountView.setMileage("0");
		ridingCountView.setIntegral("0");
		ridingCountView.setTime("0");
	}
}
