/*
 * Stacks a DatePicker above a 24-hour TimePicker, built in code, and formats their values as text.
 * Model 2 hides the time picker in setShowModel and drops the time in getTime.
 */
package com.dalbevan.riding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

/**
 * Picks a date and a time of day; show model 2 picks the date only.
 */
public class TimePickerView extends LinearLayout {
	final DatePicker datePicker;
	final TimePicker timePicker;
	/**
	 * 0 until setShowModel is called, so both pickers show and getTime includes the time.
	 */
	int showModel;

	public TimePickerView(Context context) {
		this(context, null);
	}

	public TimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		datePicker = new DatePicker(context);
		timePicker = new TimePicker(context);
		timePicker.setIs24HourView(true);
		addView(datePicker);
		addView(timePicker);
	}

	public void setShowModel(int showModel) {
		this.showModel = showModel;
		timePicker.setVisibility(showModel == 2 ? View.GONE : View.VISIBLE);
	}

	/**
	 * "yyyy-MM-dd", and " HH:mm" after it unless the show model is 2.
	 */
	public String getTime() {
		// getMonth counts from zero, hence the + 1: in March it returns 2, which prints as "03".
		String date = String.format("%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1,
				datePicker.getDayOfMonth());
		if (showModel == 2) {
			return date;
		}
		// The hour and minute are padded to two digits: 9:05 gives " 09:05".
		return date + String.format(" %02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
	}
}
