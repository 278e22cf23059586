/*
 * Lists payment options and marks one of them as selected; each BaseEntity supplies an icon, a
 * name and a description. The selection is the public checkPosition index, which starts at the
 * first row. getView compares each row's position to it to choose the checked or unchecked
 * drawable.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.BaseEntity;

import java.util.ArrayList;

/**
 * 充值方式适配器
 */
@SuppressLint("InflateParams")
public class RechargeTypeAdapter extends MBaseAdapter<BaseEntity> {

	/**
	 * Index of the selected row. A row shows a new value only once it is redrawn, and a value
	 * outside the list marks no row.
	 */
	public int checkPosition = 0;

	public RechargeTypeAdapter(ArrayList<BaseEntity> dl, Context c) {
		super(dl, c);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.recharge_type_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.rbCheck = (ImageView) convertView.findViewById(R.id.rb_check);
			holder.tvDesc = (TextView) convertView
					.findViewById(R.id.tv_type_desc);
			holder.tvTypeName = (TextView) convertView
					.findViewById(R.id.tv_type_name);
			holder.tvIcon = (ImageView) convertView
					.findViewById(R.id.tv_icon);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BaseEntity entiy = getItem(position);
		// Every row sets its state drawable explicitly, so a recycled view never keeps a checked
		// mark from another position.
		int checkState = position == checkPosition ? R.drawable.icon_state_checked
				: R.drawable.icon_state_uncheck;
		holder.rbCheck.setBackgroundResource(checkState);
		holder.tvIcon.setImageResource(entiy.icon);
		holder.tvTypeName.setText(entiy.name);
		holder.tvDesc.setText(entiy.describe);
		return convertView;
	}

	final class ViewHolder {
		ImageView rbCheck;
		TextView tvTypeName;
		TextView tvDesc;
		ImageView tvIcon;
	}

}
