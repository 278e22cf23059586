/*
 * Shows station pier nodes in the same cell layout as the plain bicycle grid, but each node
 * supplies its own background drawable, label and text color, so a cell's look follows the node's
 * data on every bind.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.gson.entity.StationPier;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class GsonBicycleGridAdapter extends MBaseAdapter<StationPier.Nodes> {

	public GsonBicycleGridAdapter(ArrayList<StationPier.Nodes> dl, Context ctx) {
		super(dl, ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.bicycle_grid_item, parent, false);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StationPier.Nodes  entity = getItem(position);
		convertView.setBackgroundResource(entity.iconID);
		holder.tvNumber.setText(entity.nname);
		// textColorID is a color resource id, not a color value, so it is resolved through the
		// cell's resources before use.
		holder.tvNumber.setTextColor(convertView.getResources().getColor(entity.textColorID));
		return convertView;
	}

	private final class ViewHolder {
		public TextView tvNumber;
	}

}
