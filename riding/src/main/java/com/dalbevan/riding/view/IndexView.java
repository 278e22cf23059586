/*
 * Shows a pager of four drawable pages, a row of small square indicator dots and a cancel button.
 * Selecting a page moves the red highlight to that page's dot. Tapping cancel, or a scroll
 * callback reporting the last page, starts MainActivity and finishes the host, so the context must
 * be an Activity.
 */
package com.dalbevan.riding.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.adapter.IndexAdapter;

import java.util.ArrayList;

public class IndexView extends LinearLayout implements View.OnClickListener,
		ViewPager.OnPageChangeListener {
	ViewPager vpIndex;
	PagerAdapter adapter;
	/**
	 * Index of the dot now shown in red. -1 means none yet, so the first indexSelected call has no
	 * dot to reset.
	 */
	int oldIndex = -1;
	LinearLayout llIndex;
	final ArrayList<Integer> indexIDS = new ArrayList<Integer>();
	final int dip5;
	final String TAG = "IndexView";

	public IndexView(Context context) {
		this(context, null);
	}

	public IndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_index, this);
		vpIndex = (ViewPager) findViewById(R.id.vp_index);
		vpIndex.setOnPageChangeListener(this);
		findViewById(R.id.btn_cancle).setOnClickListener(this);
		llIndex = (LinearLayout) findViewById(R.id.ll_index);
		dip5 = (int) context.getResources().getDimension(R.dimen.dip5);
		indexIDS.add(R.drawable.active);
		indexIDS.add(R.drawable.bg_huabian);
		indexIDS.add(R.drawable.bg_input_user);
		indexIDS.add(R.drawable.bicycle_grid__item_bg);
		// This local variable shadows the adapter field; setAdapter is what stores it in the
		// field.
		IndexAdapter adapter = new IndexAdapter(indexIDS, context);
		setAdapter(adapter);
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	/**
	 * initIndex appends one dot per page and then highlights dot 0, so the adapter needs at least
	 * one page.
	 */
	public void setAdapter(PagerAdapter adapter) {
		this.adapter = adapter;
		vpIndex.setAdapter(adapter);
		initIndex(adapter.getCount());
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(getContext(), MainActivity.class);
		getContext().startActivity(in);
		((Activity) getContext()).finish();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// 当滑到最后的时候才可以滑进入主页
		if (position == adapter.getCount() - 1) {
			// Same launch as onClick, run from the scroll callback whenever its position is the
			// last page.
			Intent in = new Intent(getContext(), MainActivity.class);
			getContext().startActivity(in);
			((Activity) getContext()).finish();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		indexSelected(position);
	}

	/**
	 * 初始化页码指示点
	 * 
	 * @param size
	 */
	protected void initIndex(int size) {
		for (int i = 0; i < size; i++) {
			llIndex.addView(build(i), i);
		}
		indexSelected(0);
	}

	protected TextView build(int index) {
		TextView tv = new TextView(getContext());
		// Each dot's id is its page index, counting from 0.
		tv.setId(index);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip5, dip5);
		// The margins are set on this same params object right after. The view keeps that object,
		// so the margins still apply when the dot is laid out.
		tv.setLayoutParams(lp);
		// 设置左右上下的间距
		lp.setMargins(dip5, dip5, dip5, dip5);
		tv.setBackgroundColor(Color.WHITE);
		return tv;
	}

	/**
	 * Resets the previous dot to white before painting the new one red, so only one dot is red at
	 * a time. The index must be a valid child position in the dot row.
	 */
	protected void indexSelected(int index) {
		if (oldIndex >= 0) {
			llIndex.getChildAt(oldIndex).setBackgroundColor(Color.WHITE);
		}
		llIndex.getChildAt(index).setBackgroundColor(Color.RED);
		oldIndex = index;
	}
}
