/*
 * Shows one riding record's date (day, year / month, weekday), its total mileage and its total
 * time, all derived in bindRecode from the record's fields. The constructor inflates the layout
 * and finds the views, so bindRecode works any time after construction; a null record changes
 * nothing. Changing visibility also loads an enter or exit animation.
 */
package com.dalbevan.riding.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.riding.RidingRecoder;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.MLog;
import com.dalbevan.riding.util.Timer;

import java.util.Calendar;

/**
 *  每日骑行统计按件
 */
@SuppressLint("InflateParams")
public class OneDayRidingCountView extends LinearLayout {
	Animation anim_2 = null;
	TextView tvDay;//日
	TextView tvYearMonth;//年 月
	TextView tvWeek;// 周几
	TextView tvTotalMileage; // 总里程
	TextView tvTotalTime;//骑行总时间
	String[] weeks;
	
	public OneDayRidingCountView(Context context){
		this(context, null);
	}
	
	public OneDayRidingCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.one_day_riding_count_view, this);
		tvDay = (TextView) findViewById(R.id.tv_day);
		tvYearMonth = (TextView) findViewById(R.id.tv_year_month);
		tvWeek = (TextView) findViewById(R.id.tv_week);
		tvTotalMileage = (TextView) findViewById(R.id.tv_total_mileage);
		tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
	}
	
	public void bindRecode(RidingRecoder recoder){
		if(recoder != null){
			// The weekday names are loaded once, on the first bind.
			if(weeks == null){
				weeks = getResources().getStringArray(R.array.weeks);
			}
			Calendar cal = buildCalendar(recoder.starTime);
			tvDay.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
			tvYearMonth.setText(String.valueOf(cal.get(Calendar.YEAR)) + " / " + String.valueOf(cal.get(Calendar.MONTH) + 1));
			// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is used directly as
			// the index, so the weeks array needs eight entries and index 0 is never read.
			tvWeek.setText(weeks[cal.get(Calendar.DAY_OF_WEEK)]);
			tvTotalMileage.setText(AppUtil.getMileage2(recoder.mileage));
			tvTotalTime.setText(Timer.getTime(recoder.time));
		}
	}
	
	protected Calendar buildCalendar(String time){
		MLog.i("OneDayRidingCountView", "time -> "  + time);
		// Expects the text before the first space to be year-month-day joined by '-'. Fewer than
		// two dashes throws ArrayIndexOutOfBoundsException, non-digits throw
		// NumberFormatException, and null throws NullPointerException.
		String[] temp = time.split(" ");
		String[] args = temp[0].split("-");
		String year = args[0];
		String month = args[1];
		String day = args[2];
		Calendar cal = Calendar.getInstance();
		// The month text is 1-based but Calendar months are 0-based, so a month of 3 is stored as
		// 2. The time of day keeps the current value from getInstance().
		cal.set(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day));
		cal.get(Calendar.WEEK_OF_MONTH);
		return cal;
	}

	/* (non-Javadoc)
	 * @see android.view.View#setVisibility(int)
	 */
	@Override
	public void setVisibility(int visibility) {
		// An animation loads only on an actual change. VISIBLE cancels any earlier one and loads
		// pw_enter, GONE loads pw_exit, and INVISIBLE loads none. The visibility is applied in
		// every case.
		if (visibility != getVisibility()) {
			if (visibility == View.VISIBLE) {
				if (anim_2 != null) {
					anim_2.cancel();
				}
				anim_2 = AnimationUtils.loadAnimation(getContext(), R.anim.pw_enter);
				anim_2.setFillAfter(true);
				anim_2.start();
			} else if (visibility == View.GONE) {
				anim_2 = AnimationUtils.loadAnimation(getContext(), R.anim.pw_exit);
				anim_2.setFillAfter(true);
				anim_2.start();
			}
		}
		super.setVisibility(visibility);
	}

}
