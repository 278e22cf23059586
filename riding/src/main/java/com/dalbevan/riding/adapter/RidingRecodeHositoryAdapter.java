/*
 * Shows riding records as a dated bar list. Each row has the day, a month label on the first row
 * of each month, the mileage text, and a bar whose height is proportional to the mileage. The bar
 * scale is the measured height of a reference drawable divided by the largest mileage seen so far,
 * so the longest ride fills the full height. The constructor and addAll both recompute it.
 * Clicking a row opens the one-day record screen for that row's date.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.OneDayRecodeActivity;
import com.dalbevan.riding.activity.riding.RidingRecoder;
import com.dalbevan.riding.util.AppUtil;

import java.util.ArrayList;

public class RidingRecodeHositoryAdapter extends MBaseAdapter<RidingRecoder> {

	/**
	 * height stays -1 until measure sets it. maxMileage starts at -1 so any real mileage replaces
	 * it.
	 */
	int height = -1;
	double maxMileage = -1;
	double scale = 0;
	Context ctx;

	public RidingRecodeHositoryAdapter(ArrayList<RidingRecoder> dl, Context c) {
		super(dl, c);
		for (RidingRecoder rr : dataList) {
			maxMileage = Math.max(maxMileage, rr.mileage);
		}
		ctx = c;
		ImageView iv = new ImageView(c);
		iv.setBackgroundResource(R.drawable.icon_height_l);
		// measure acts only while height is not positive, so the reference image is measured only
		// once.
		measure(iv);
		// Example: a measured height of 200 pixels and a top mileage of 40 give a scale of 5, so a
		// row with mileage 10 gets a 50 pixel bar.
		scale = height / maxMileage;
	}

	@Override
	public void addAll(ArrayList<RidingRecoder> collection) {
		super.addAll(collection);
		for (RidingRecoder rr : collection) {
			maxMileage = Math.max(maxMileage, rr.mileage);
		}
		// Recomputed because new records can raise maxMileage, which shrinks every existing bar.
		scale = height / maxMileage;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.recode_hository_adapter_item, null);
			holder = new ViewHolder();
			holder.tvDay = (TextView) convertView.findViewById(R.id.tv_day);
			holder.tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
			holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
			holder.ivHeight = (ImageView) convertView.findViewById(R.id.iv_height);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RidingRecoder rr = getItem(position);
		holder.tvCount.setText(AppUtil.getMileage2(rr.mileage));
		// The icon under the mileage text appears only for rides with positive mileage.
		if (rr.mileage > 0) {
			holder.tvCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					R.drawable.icon_top);
		} else {
			holder.tvCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		holder.tvDay.setText(getDay(rr.starTime));
		String month = getMonth(rr.starTime);
		String year = getYear(rr.starTime);
		// The month label shows only on the first row of each year and month.
		if (position == 0 || !(getYear(getItem(position - 1).starTime)
				+ getMonth(getItem(position - 1).starTime)).equals(year + month)) {
			holder.tvMonth.setText(month);
			holder.tvMonth.setVisibility(View.VISIBLE);
		} else {
			holder.tvMonth.setVisibility(View.INVISIBLE);
		}
		ViewGroup.LayoutParams lp = holder.ivHeight.getLayoutParams();
		// The int cast drops the fraction, so bar heights are whole pixels rounded down.
		lp.height = (int) (rr.mileage * scale);
		holder.ivHeight.setLayoutParams(lp);
		// Keeps only the text before the first space of starTime, the date part, as the extra
		// passed to the day screen.
		final String date = rr.starTime.split(" ")[0];
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(v.getContext(), OneDayRecodeActivity.class);
				in.putExtra("date", date);
				v.getContext().startActivity(in);
			}
		});
		return convertView;
	}

	protected void measure(View v) {
		if (height <= 0) {
			v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height = v.getMeasuredHeight();
		}
	}

	/**
	 * Reads the two characters after the first '-' and parses them, so a leading zero is dropped:
	 * "03" becomes "3". This relies on starTime starting with a four-digit year and a '-'.
	 */
	protected String getMonth(String time) {
		int start = time.indexOf("-") + 1;
		String month = time.substring(start, start + 2);
		return String.valueOf(Integer.valueOf(month));
	}

	/**
	 * Takes the two characters after the last '-', so starTime must have no '-' after the day
	 * field; "07" becomes "7".
	 */
	protected String getDay(String time) {
		int start = time.lastIndexOf("-") + 1;
		String day = time.substring(start, start + 2);
		return String.valueOf(Integer.valueOf(day));
	}

	public String getYear(String time) {
		return time.substring(0, 4);
	}

	/**
	 * Every '-' becomes 年. The first seven characters then hold the year, 年 and the two month
	 * digits, and 月 is appended.
	 */
	public String getDate(int position) {
		String date = getItem(position).starTime;
		date = date.replace("-", "年");
		return date.substring(0, 7) + "月";
	}

	final class ViewHolder {
		public TextView tvCount;
		public ImageView ivHeight;
		public TextView tvDay;
		public TextView tvMonth;
	}

}
