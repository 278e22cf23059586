/*
 * Binds current rentals to list rows that show elapsed time, fee and an unlock button. A row whose
 * record has a lock MAC gets a key icon; clicking it passes that record to the listener registered
 * through setOnUnlockButtonClick. Other rows get a plain arrow and no click handling.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.RentingRecoder;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Timer;

import java.util.ArrayList;

public class GsonRentingListAdapter extends MBaseAdapter<RentingRecoder.Recoder> {

	
	public GsonRentingListAdapter(ArrayList<RentingRecoder.Recoder> dl, Context ctx) {
		super(dl, ctx);
	}
	

	OnUnlockButtonClick onUnlockButtonClick;
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;	
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.renting_list_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			
			holder.btnUnlock = (ImageButton) convertView.findViewById(R.id.btn_unlock);
			holder.tvRentTime = (TextView) convertView.findViewById(R.id.tv_rent_time);
			holder.tvRentFee = (TextView) convertView.findViewById(R.id.tv_fee);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		//  有租借车辆信息
		{
			final RentingRecoder.Recoder recode = getItem(position);
			// An open rental has no end time yet, so the current time is written into the record
			// itself; later binds of the same record reuse that stored value instead of the clock.
			if(AppUtil.isEmpty(recode.et)){
				recode.et = Timer.getNow();
			}
			
			holder.tvRentTime.setText(Timer.getDayTime(recode.st, recode.et));
			holder.tvRentFee.setText(String.valueOf(recode.rent_fee));
			
			// A MAC that is blank or only whitespace counts as missing.
			if(recode.lock_mac != null && recode.lock_mac.trim().length() != 0 ){
				//  有开锁信息。
				holder.btnUnlock.setVisibility(View.VISIBLE);
				holder.btnUnlock.setImageResource(R.drawable.key);
				holder.btnUnlock.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The field is read at click time, so a listener set after binding still
						// receives clicks.
						if(onUnlockButtonClick != null){
							onUnlockButtonClick.onUnlock(recode);
						}
					}
				});
			}else{
				holder.btnUnlock.setImageResource(R.drawable.icon_right);
				// Clearing the listener stops a recycled row from unlocking the record it showed
				// before.
				holder.btnUnlock.setOnClickListener(null);
			}
		}
		
		return convertView;
	}

	final class ViewHolder{
		public TextView tvRentTime;
		public TextView tvRentFee;
		public ImageButton btnUnlock;
	}


	/**
	 * Receives the record whose key button was pressed.
	 */
	public interface OnUnlockButtonClick{
		public void onUnlock(RentingRecoder.Recoder recode);
	}
	
	public OnUnlockButtonClick getOnUnlockButtonClick() {
		return onUnlockButtonClick;
	}
	
	public void setOnUnlockButtonClick(OnUnlockButtonClick onUnlockButtonClick) {
		this.onUnlockButtonClick = onUnlockButtonClick;
	}
}
