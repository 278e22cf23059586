/*
 * Inflates the riding_count layout and shows three totals (mileage, time and integral) from text
 * that is handed in already formatted; it keeps no values of its own, so there is nothing to read
 * back.
 */
package com.dalbevan.riding.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;

@SuppressLint("InflateParams")
public class RidingCountView extends LinearLayout {

	TextView tvTotalMileage;
	TextView tvTotalTime;
	TextView tvTotalIntegral;

	/**
	 * The views are looked up once here, and the setters assume the layout holds all three ids.
	 */
	public RidingCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.riding_count, this);
		tvTotalMileage = (TextView) findViewById(R.id.tv_total_mileage);
		tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
		tvTotalIntegral = (TextView) findViewById(R.id.tv_total_integral);
	}

	public RidingCountView(Context context) {
		this(context, null);
	}

	public void setMileage(String mileage) {
		tvTotalMileage.setText(mileage);
	}

	public void setTime(String time) {
		tvTotalTime.setText(time);
	}

	public void setIntegral(String integral) {
		tvTotalIntegral.setText(integral);
	}

}
