/*
 * Binds account transactions to striped list rows. The timestamp is split into a month/day date
 * and an hour:minute time. The amount is shown with a sign and colour picked from the transaction
 * type: getAddPrefix and getTextColor map the same types, treating 1 and 3 as credits and 2 and 4
 * as debits.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.TransactRecoder;

import java.util.ArrayList;

public class GsonTransactRecordAdapter extends
		MBaseAdapter<TransactRecoder.Recoder> {

	public GsonTransactRecordAdapter(ArrayList<TransactRecoder.Recoder> dl,
			Context ctx) {
		super(dl, ctx);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.transact_record_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.WHITE);
		} else {
			convertView.setBackgroundColor(convertView.getResources().getColor(
					R.color.color_light_gray));
		}

		final TransactRecoder.Recoder record = getItem(position);
		holder.tvDate.setText(getDate(record.timestamp));
		holder.tvTime.setText(getTime(record.timestamp));
		holder.tvDesc.setText(record.desc);
		holder.tvMoney.setText(getAddPrefix(record.type)+String.valueOf(record.amount));
		// getTextColor returns a colour resource id, which is resolved here against the row's
		// resources.
		holder.tvMoney.setTextColor(convertView.getResources().getColor(getTextColor(record.type)));

		return convertView;
	}

	final class ViewHolder {
		public TextView tvDate;
		public TextView tvTime;
		public TextView tvDesc;
		public TextView tvMoney;
	}

	/**
	 * Takes the part before the first space and drops everything up to the first dash, so
	 * "yyyy-MM-dd HH:mm:ss" yields "MM月dd日". There is no exception handling here, so a null
	 * timestamp throws.
	 */
	private String getDate(String s) {
		String[] ss = s.split(" ");
		s = ss[0];
		s = s.substring(s.indexOf("-") + 1);
		s = s.replace("-", "月");
		s += "日";
		return s;
	}

	/**
	 * Takes the part after the first space and cuts at the last colon, so "HH:mm:ss" gives
	 * "HH:mm". The timestamp must contain a space and a colon.
	 */
	public String getTime(String s) {
		String[] ss = s.split(" ");
		s = ss[1];
		s = s.substring(0, s.lastIndexOf(":"));
		return s;
	}

	/**
	 * Type 4 is red, types 1 and 3 are light green, and type 2 or any unknown type is black.
	 */
	public int getTextColor(int type) {
		int color = android.R.color.black;
		switch (type) {
		case 2:
			color = android.R.color.black;
			break;
		case 4:
			color = R.color.red;
			break;
		case 1:
		case 3:
			color = R.color.color_light_green;
			break;
		}
		return color;
	}

	/**
	 * Types 1 and 3 get a plus, while 2, 4 and any unknown type get a minus, so an amount of 5
	 * with type 3 reads "+5".
	 */
	public String getAddPrefix(int type) {
		String s = "-";
		switch (type) {
		case 2:
		case 4:
			s = "-";
			break;
		case 1:
		case 3:
			s = "+";
			break;
		}
		return s;
	}
}
