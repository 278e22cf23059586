/*
 * Builds the rows of a simple menu list. The icon cell is hidden for an icon of -1, otherwise the
 * icon resource becomes its background, and the entity's no and name fill the two texts.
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

/**
 * A menu row: the entity's no as the label and its name as the value, with its icon in front when
 * it has one.
 */
public class MSimpleAdapter extends MBaseAdapter<BaseEntity> {

	public MSimpleAdapter(ArrayList<BaseEntity> dl, Context ctx) {
		super(dl, ctx);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.simple_item2, null);
		}
		BaseEntity entity = getItem(position);
		TextView tvLeft = (TextView) convertView.findViewById(R.id.tv_left);
		// -1 marks an entity with no icon; both branches set visibility because recycled rows keep
		// their earlier state.
		if (entity.icon == -1) {
			tvLeft.setVisibility(View.GONE);
		} else {
			tvLeft.setVisibility(View.VISIBLE);
			tvLeft.setBackgroundResource(entity.icon);
		}
		((TextView) convertView.findViewById(R.id.textView1)).setText(entity.no);
		((TextView) convertView.findViewById(R.id.textView2)).setText(entity.name);
		return convertView;
	}
}
