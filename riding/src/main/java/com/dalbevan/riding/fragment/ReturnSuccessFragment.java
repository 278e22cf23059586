/*
 * Shown after a bike is returned. It fetches rental records from "/bicycle/rntquery" and shows the
 * first one that has a return station name. The title's left button finishes the activity, and the
 * right button opens ShareActivity with the path held in temp. getDrawingCache renders a view into
 * a bitmap. savePicture writes a bitmap to snapShot.png on a background thread and sets temp, so
 * share relies on savePicture having run first.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.ShareActivity;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.RentRecorder;
import com.dalbevan.riding.util.FileUtil;
import com.dalbevan.riding.util.Timer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ReturnSuccessFragment extends BaseFragment implements
		View.OnClickListener {

	TextView tvStationName, tvReturnStationName, tvStartTime, tvReturnTime,
			tvDesc, tvFee, tvTime, tvBikeNo, tvRealPay;

	GsonParserCallBack callBack;

	/**
	 * This holds the "msg" extra from the hosting activity's intent.
	 */
	String successMsg;

	LinearLayout llReturnMsg, llTemp;

	File temp;

	Handler handler = new Handler();

	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.rent_recode_details, null);
		tvStationName = (TextView) root.findViewById(R.id.tv_station_name);
		tvReturnStationName = (TextView) root
				.findViewById(R.id.tv_return_station_name);
		tvStartTime = (TextView) root.findViewById(R.id.tv_start_time);
		tvReturnTime = (TextView) root.findViewById(R.id.tv_return_time);
		tvDesc = (TextView) root.findViewById(R.id.tv_rent_desc);
		tvFee = (TextView) root.findViewById(R.id.tv_rent_fee);
		tvTime = (TextView) root.findViewById(R.id.tv_time);
		tvBikeNo = (TextView) root.findViewById(R.id.tv_bike_no);
		tvRealPay = (TextView) findViewById(R.id.tv_real_pay);
		return root;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		successMsg = act.getIntent().getStringExtra("msg");
		callBack = new GsonParserCallBack(RentRecorder.class, this);
		callBack.notify = this;
		// This is the same query RentRecordFragment uses, and it is sent with no parameters.
		actionMethod = "/bicycle/rntquery";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getRentRecord();
	}

	protected void bindData(RentRecorder.Recoder recoder) {
		tvStationName.setText(recoder.sname);
		tvReturnStationName.setText(recoder.rtsname);
		tvStartTime.setText(recoder.st);
		tvReturnTime.setText(recoder.et);
		
		// tvDesc shows the coupon amount, tvRealPay shows the fee after the coupon, and tvFee
		// shows the full cost, each as String.valueOf of the number.
		tvDesc.setText(String.valueOf(recoder.couponAmount));
		tvRealPay.setText(String.valueOf(recoder.afterRentFee));
		tvFee.setText(String.valueOf(recoder.cost));
		// The duration comes from the two-argument Timer.getTime on the start and end strings.
		tvTime.setText(Timer.getTime(recoder.st, recoder.et));
		tvBikeNo.setText("车架编号 ：" + recoder.bid);
	}

	public Bitmap getDrawingCache(View v) {
		// The old cache is dropped first so the bitmap reflects the view's current content.
		v.destroyDrawingCache();
		// Measuring with UNSPECIFIED on both axes lets the view take its own content size. Laying
		// it out at that size lets it render even when it is not attached on screen.
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.setDrawingCacheEnabled(true);
		Bitmap bitmap = v.getDrawingCache(true);
		return bitmap;
	}

	protected void share() {
		Intent intent = new Intent(act, ShareActivity.class);
		// temp must already have been set by savePicture, or this throws.
		intent.putExtra("imagePath", temp.getAbsolutePath());
		startActivity(intent);

	}

	@Override
	public void onClick(View v) {
		int key = v.getId();
		switch (key) {
		case R.id.iv_left:
			act.finish();
			break;
		case R.id.iv_right:
			share();
			break;
		}
	}

	protected void getRentRecord() {
		params.clear();
		post(actionMethod, params, callBack);

	}

	@Override
	public String getPageTitle() {
		return "还车成功";
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.btnLeft.setImageResource(R.drawable.icon_back);
		title.setOnLeftClickListener(this);
	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if (code == GsonParserCallBack.SUCCESS) {
			try {
				RentRecorder bean = (RentRecorder) result;
				ArrayList<RentRecorder.Recoder> records = bean.getRecords();
				// Records with a null or empty return station name are skipped, and only the first
				// one with a name is bound. If none has one, the views stay empty. Any exception,
				// such as a null list, is printed and swallowed.
				for (RentRecorder.Recoder r : records) {
					if (r.rtsname != null && r.rtsname.length() > 0) {
						bindData(r);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void savePicture(final Bitmap bitmap) {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				FileOutputStream fos = null;
				try {
					// The file name is fixed, so each save replaces the previous snapshot in
					// FileUtil's temporary directory.
					temp = new File(FileUtil.newInstance(act).tmpeDir,
							"snapShot.png");
					if (temp.exists()) {
						temp.delete();
					}
					try {
						// The parent directories are created before the stream opens, so a missing
						// directory does not cause FileNotFoundException.
						temp.getParentFile().mkdirs();
						fos = new FileOutputStream(temp);
						if (fos != null) {
							// PNG is lossless, so Android ignores the quality value of 100.
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
							fos.flush();
							// The bitmap is recycled after writing, so the caller must not draw or
							// reuse it afterwards.
							bitmap.recycle();
						}
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} finally {
					// Closing in finally releases the stream even when compression fails.
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		// The write runs on a new thread, so temp is assigned on that thread and not on the UI
		// thread.
		new Thread(runnable).start();
	}

}
