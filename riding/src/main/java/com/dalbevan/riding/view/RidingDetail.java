/*
 * Shows a finished ride from a RidingRecoder: its distance, its time, a speed worked out as
 * distance over time, and its calories, each formatted by AppUtil or Timer.
 */
package com.dalbevan.riding.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.riding.RidingRecoder;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Timer;

@SuppressLint("InflateParams")
public class RidingDetail extends LinearLayout {

	public TextView tvCount;
	public TextView tvTime;
	public TextView tvMaxSp;
	public TextView tvCal;

	public RidingRecoder recoder;

	public RidingDetail(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.riding_detail, this);
		tvCount = (TextView) findViewById(R.id.tv_count);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvMaxSp = (TextView) findViewById(R.id.tv_max_sp);
		tvCal = (TextView) findViewById(R.id.tv_cal);
	}

	public RidingDetail(Context context) {
		this(context, null);
	}

	public void bondRecoder(RidingRecoder recoder) {
		// Kept public for callers; a null recoder fails on the next line.
		this.recoder = recoder;
		tvCount.setText(AppUtil.getMileage2(recoder.mileage) + " km");
		tvTime.setText(Timer.getTime(recoder.time));
		// Mileage divided by time, so 12 over 3 gives 4. When time is zero or less the guard gives
		// 0.0 instead, and no division by zero reaches the formatter.
		double maxSpeen = recoder.time > 0 ? recoder.mileage / recoder.time : 0.0;
		tvMaxSp.setText(AppUtil.getSpeen2(maxSpeen) + " km/h");
		tvCal.setText(AppUtil.doubleFormat(recoder.cal));
	}

}
