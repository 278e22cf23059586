/*
 * Binds entities to rows made of an icon, a name and a description, reusing row views through a
 * ViewHolder.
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

public class MSimpleAdapter2 extends MBaseAdapter<BaseEntity> {

	public MSimpleAdapter2(ArrayList<BaseEntity> dl, Context ctx) {
		super(dl, ctx);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.simple_item2, null);
			holder = new ViewHolder();
			convertView.setTag(holder);

			holder.tvLeft = (TextView) convertView.findViewById(R.id.tv_left);
			holder.tvTextview1 = (TextView) convertView.findViewById(R.id.textView1);
			holder.tvTextview2 = (TextView) convertView.findViewById(R.id.textView2);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BaseEntity entity = getItem(position);
		// The icon is a resource id set as the left view's background, and name and describe fill
		// the two text views. Each bind sets all three, so a reused row never keeps old values.
		holder.tvLeft.setBackgroundResource(entity.icon);
		holder.tvTextview1.setText(entity.name);
		holder.tvTextview2.setText(entity.describe);

		return convertView;
	}

	final class ViewHolder {
		public TextView tvLeft;
		public TextView tvTextview1;
		public TextView tvTextview2;
	}

}
