/*
 * Lists the bikes of a group with their number, lock password, start time and trade state. getView
 * recycles rows through a tagged ViewHolder and maps each bike's trade state to a label from a
 * string array and to a text color.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.GroupBean;
import com.dalbevan.riding.util.Timer;

import java.util.ArrayList;

/***
 * 团详情车辆列表适配器
 */
@SuppressLint("InflateParams")
public class GroupDetailsBikeListAdapter extends MBaseAdapter<GroupBean.Bike> {

	final String bike_no = "车辆编号: %s";
	final String bike_psw = "车锁密码: %s";
	/**
	 * Static, so it is loaded once from the first parent's resources and shared by every instance
	 * of this adapter.
	 */
	static String[] TradeState;

	public GroupDetailsBikeListAdapter(ArrayList<GroupBean.Bike> dl, Context ctx) {
		super(dl, ctx);
	}

	/**
	 * Empties the inherited list directly and tells the attached view to redraw.
	 */
	@Override
	public void clear() {
		dataList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupBean.Bike bike = getItem(position);
		ViewHolder holder = null;
		if (TradeState == null || TradeState.length == 0) {
			TradeState = parent.getResources().getStringArray(R.array.TradeState);
		}

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_group_detail_bike_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.tvBikeNo = (TextView) convertView.findViewById(R.id.textView1);
			holder.tvBikePsw = (TextView) convertView.findViewById(R.id.textView2);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tvBikeNo.setText(String.format(bike_no, bike.getBikeCode()));
		// An empty lock password is replaced by a notice that the bike has no password lock.
		holder.tvBikePsw.setText(String.format(bike_psw, TextUtils.isEmpty(bike.getLockPasswd()) ? "该车未配密码锁"
				: bike.getLockPasswd()));
		holder.tvTime.setText(Timer.dateFormat(bike.getStartTime()));
		holder.tvState.setText(TradeState[bike.getTradeState()]);
		// Trade state 2 shows blue, 4 black and any other red; the state must also be a valid
		// index into TradeState.
		if (bike.getTradeState() == 2) {
			holder.tvState.setTextColor(Color.BLUE);
		} else if (bike.getTradeState() == 4) {
			holder.tvState.setTextColor(Color.BLACK);
		} else {
			holder.tvState.setTextColor(Color.RED);
		}

		return convertView;
	}

	final public static class ViewHolder {
		public TextView tvBikeNo;
		public TextView tvBikePsw;
		public TextView tvState;
		public TextView tvTime;
	}
}
