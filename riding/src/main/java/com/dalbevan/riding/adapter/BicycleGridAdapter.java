/*
 * Shows a grid of entities by name: each cell inflates bicycle_grid_item once, keeps its TextView
 * in a ViewHolder stored as the view's tag, and on reuse only rewrites the text with the name of
 * the entity at that position.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.BaseEntity;

import java.util.ArrayList;

/***
 * 车辆列表
 */
@SuppressLint("InflateParams")
public class BicycleGridAdapter extends MBaseAdapter<BaseEntity> {

	public BicycleGridAdapter(ArrayList<BaseEntity> dl, Context ctx) {
		super(dl, ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A null convertView means no cell is being recycled, so one is inflated against the
		// parent without attaching it; otherwise the cached holder comes back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.bicycle_grid_item, parent, false);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BaseEntity entity = getItem(position);

		holder.tvNumber.setText(entity.name);

		return convertView;
	}

	private final class ViewHolder {
		public TextView tvNumber;
	}

}
