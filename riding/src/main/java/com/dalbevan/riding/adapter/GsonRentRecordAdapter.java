/*
 * Binds rental records to list rows, showing the start day, either the ride duration and fee or a
 * state label, and a coupon note. Rows are reused through a ViewHolder and striped by position
 * parity. Labels come from a string array indexed by the record state.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.RentRecorder;
import com.dalbevan.riding.util.Timer;

import java.util.ArrayList;

public class GsonRentRecordAdapter extends MBaseAdapter<RentRecorder.Recoder> {
		

	final String[] states;
	
	public GsonRentRecordAdapter(ArrayList<RentRecorder.Recoder> dl, Context ctx) {
		super(dl, ctx);
		
		states = ctx.getResources().getStringArray(R.array.TradeState);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;	
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.rent_record_item, parent, false);
			holder = new ViewHolder();
			convertView.setTag(holder);
			
			holder.tvCost = (TextView) convertView.findViewById(R.id.tv_cost);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tvRentTimes = (TextView) convertView.findViewById(R.id.tv_rent_time);
			holder.tvCoupon  = (TextView) convertView.findViewById(R.id.tv_coupon);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both branches set a colour because a reused row keeps its previous one.
		if(position % 2 == 0){
			convertView.setBackgroundColor(Color.WHITE);
		}else{
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.color_light_gray));
		}
		
		{
			final RentRecorder.Recoder r = getItem(position);
			holder.tvDate.setText(getDate(r.st));
			
			// State 4 is the only one that shows a duration computed from the start and end times,
			// plus the fee after rent.
			if(r.state == 4){
				holder.tvRentTimes.setText(Timer.getTime(r.st,r.et));
				holder.tvCost.setText(String.valueOf(r.afterRentFee) +" 元");
			}else{
				// State 4 is already handled, so here 1, 2, 3 and 5 index the label array, and any
				// other value, including 0 or negatives, shows a fixed abnormal-state text. The
				// cost is cleared so a reused row shows no old fee.
				switch (r.state) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5: holder.tvRentTimes.setText(states[r.state]);
						break;

				default:{
					holder.tvRentTimes.setText("异常状态");
					}
				}
				
				holder.tvCost.setText("");
			}
			
			// Only a positive coupon id counts; the text is cleared otherwise so a reused row
			// drops an old note.
			if(r.couponId > 0){
				holder.tvCoupon.setText(R.string.after_coupons);
			}else{
				holder.tvCoupon.setText("");
			}
		}
	
		return convertView;
	}

	final class ViewHolder{
		public TextView tvRentTimes;
		public TextView tvCost;
		public TextView tvDate;
		public TextView tvCoupon;
	}

	/**
	 * Keeps the part before the first space, drops everything up to the first dash, and turns the
	 * rest into month/day text, so "yyyy-MM-dd HH:mm:ss" becomes "MM月dd日". On an exception it logs
	 * and returns the string as far as it got; a null input comes back as null.
	 */
	private String getDate(String s){
		try {
			String[] ss = s.split(" ");
			s = ss[0];
			s = s.substring(s.indexOf("-")+1);
			s = s.replace("-", "月");
			s += "日";
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return s;
	}
	
}
