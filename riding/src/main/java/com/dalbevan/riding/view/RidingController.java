/*
 * Shows the live figures of a ride and turns one button into a start/pause toggle that reports to
 * an OnRidingControllerListener. A small integer state decides what a click does and which
 * background the button gets. setControllerListener resets it to -1, autoStart moves -1 to 0,
 * clicks alternate between 2 and 1, and clear parks it at -11. Figures arrive either one at a time
 * through the setters or all at once from a RidingRecoder through update.
 */
package com.dalbevan.riding.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.riding.RidingRecoder;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.zensaren.util.Log;

public class RidingController extends LinearLayout implements View.OnClickListener {

	final String TAG = "RidingController";
	public TextView tvCount;
	public TextView tvSP;
	public TextView tvSP2;
	public TextView tvTime;
	public TextView tvCal;
	public Button tbController;

	OnRidingControllerListener controllerListener;

	int buttonIconId = R.drawable.pause;

	String count;
	String maxSP;
	String time;
	String cal;

	/**
	 * -1 is fresh, 0 is auto-started, 2 is started by a click, 1 is paused and -11 is cleared; a
	 * click starts from -1 or 1 and pauses from 0 or 2.
	 */
	int state = -1;

	@SuppressLint("InflateParams")
	public RidingController(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.riding_controller, this);
		tvCount = (TextView) findViewById(R.id.tv_count);
		tvSP = (TextView) findViewById(R.id.tv_sp);
		tvSP2 = (TextView) findViewById(R.id.tv_sp_2);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvCal = (TextView) findViewById(R.id.tv_cal);
		tbController = (Button) findViewById(R.id.tb_controller);
		tbController.setOnClickListener(this);
	}

	public RidingController(Context context) {
		this(context, null);
	}

	public OnRidingControllerListener getControllerListener() {
		return controllerListener;
	}

	public void setControllerListener(OnRidingControllerListener controllerListener) {
		this.controllerListener = controllerListener;
		state = -1;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
		tvCount.setText(count);
	}

	public String getMaxSP() {
		return maxSP;
	}

	public void setMaxSP(String maxSP) {
		this.maxSP = maxSP;
		tvSP.setText(maxSP);
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
		tvTime.setText(time);
	}

	public String getCal() {
		return cal;
	}

	public void setCal(String cal) {
		this.cal = cal;
		tvCal.setText(cal + " cal");
	}

	/**
	 * Writes straight to the text views and leaves the count, maxSP, time and cal fields alone, so
	 * the getters still return the last setter values; the time view is not written here. Any
	 * exception, such as one from a null recoder, is logged, and the views after the failing line
	 * keep their old text.
	 */
	public void update(RidingRecoder recoder) {
		try {
			tvCount.setText(AppUtil.getMileage(recoder.mileage));
			tvSP.setText(AppUtil.getSpeen3(recoder.speed));
			tvSP2.setText(AppUtil.getSpeen4(recoder.speed));
			tvCal.setText(AppUtil.doubleFormat(recoder.cal));
		} catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

	public void clear() {
		setControllerListener(null);
		// Runs after the listener reset, so -11 replaces -1: autoStart now returns false, and
		// clicks do nothing until setControllerListener is called again.
		state = -11;
		tbController.setBackgroundResource(R.drawable.pause);
		tvCount.setText("00 km");
		tvSP.setText("00");
		tvSP2.setText(".00");
		tvTime.setText("00:00:00");
		tvCal.setText("0");
	}

	@Override
	public void onClick(View v) {
		if (controllerListener == null) return;
		if (state == 1 || state == -1) {
			controllerListener.start();
			tbController.setBackgroundResource(R.drawable.start);
			state = 2;
		} else if (state == 2 || state == 0) {
			controllerListener.pause();
			state = 1;
			tbController.setBackgroundResource(R.drawable.pause);
		}
	}

	/**
	 * Succeeds only from -1, the state a new listener gives. It shows the start background without
	 * calling the listener, and the next click then pauses.
	 */
	public boolean autoStart() {
		boolean success = false;
		if (state == -1) {
			state = 0;
			tbController.setBackgroundResource(R.drawable.start);
			success = true;
		}
		return success;
	}

	public interface OnRidingControllerListener {
		public void start();

		public void pause();
	}
}
