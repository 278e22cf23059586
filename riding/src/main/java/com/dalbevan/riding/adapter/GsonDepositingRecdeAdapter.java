/*
 * Binds deposit transaction records to list rows. getView inflates a row or reuses one through its
 * ViewHolder, alternates the row background, and formats the trade time. It then hands the record
 * to show, which picks colours, visibility and texts from the trade state. State labels come from
 * a string array loaded once in the constructor and indexed directly by the state value.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.DepositRecodeBean;

import java.util.ArrayList;

/**
 * 
 * 押金交易记录。
 * 
 */
@SuppressLint("InflateParams")
public class GsonDepositingRecdeAdapter extends
		MBaseAdapter<DepositRecodeBean.DepositRecode> {

	public GsonDepositingRecdeAdapter(
			ArrayList<DepositRecodeBean.DepositRecode> dl, Context ctx) {
		super(dl, ctx);
		// Loaded once, so every row can index it by tradestate without reading resources again.
		states = ctx.getResources().getStringArray(R.array.state);
	}

	final String[] states;

	String tx = "提现 %s 元";
	String ytx = "已提现 %s 元";

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.depositing_recode_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.tvCancelledmoney = (TextView) convertView
					.findViewById(R.id.tv_cancelledmoney);
			holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
			holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvTrademoney = (TextView) convertView
					.findViewById(R.id.tv_trademoney);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Even positions get white and odd ones light gray, giving striped rows; both branches set
		// a colour because a recycled row keeps its last one.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(0xffffffff);
		} else {
			convertView.setBackgroundColor(convertView.getResources().getColor(
					R.color.color_light_gray));
		}

		DepositRecodeBean.DepositRecode recode = getItem(position);
		// Each space becomes a line break and each dash a slash, so a "yyyy-MM-dd HH:mm" time
		// shows as "yyyy/MM/dd" above "HH:mm".
		holder.tvTime.setText(recode.tradetime.replaceAll(" ", "\n").replaceAll("-", "/"));
		show(recode, holder);
		
		return convertView;
	}

	/**
	 * Only state 1 uses orange and hides the withdrawn amount and description. Every other state
	 * uses green and makes them visible again, which matters because a recycled row may arrive
	 * with them hidden. Both amounts are filled into their templates whatever the state.
	 */
	protected void show(DepositRecodeBean.DepositRecode recode, ViewHolder holder) {
		switch (recode.tradestate) {
		case 1: {
			holder.tvState.setTextColor(holder.tvState.getResources().getColor(
					R.color.color_orange));
			
			holder.tvCancelledmoney.setVisibility(View.GONE);
			holder.tvDesc.setVisibility(View.GONE);
			break;
		}

		default: {
			holder.tvState.setTextColor(holder.tvState.getResources().getColor(
					R.color.color_light_green));
			
			holder.tvCancelledmoney.setVisibility(View.VISIBLE);
			holder.tvDesc.setVisibility(View.VISIBLE);
			break;
		}
		}

		holder.tvTrademoney.setText(String.format(tx, recode.trademoney));
		holder.tvCancelledmoney.setText(String.format(ytx, recode.cancelledmoney));
		holder.tvState.setText(states[recode.tradestate]);
	}

	public static final class ViewHolder {
		public TextView tvState;
		public TextView tvCancelledmoney;
		public TextView tvDesc;
		public TextView tvTrademoney;
		public TextView tvTime;
	}

}
