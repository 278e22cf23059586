/*
 * A ViewPager adapter with one RidingDetail page per ride of a day.
 */
package com.dalbevan.riding.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dalbevan.riding.activity.riding.RidingRecoder;
import com.dalbevan.riding.view.RidingDetail;

import java.util.ArrayList;

/**
 * One page per ride of a day, showing the ride's figures.
 */
public class OnDayRecodeAdapter extends PagerAdapter {
	final ArrayList<RidingRecoder> dataList;
	final Context ctx;

	public OnDayRecodeAdapter(ArrayList<RidingRecoder> dataList, Context ctx) {
		this.dataList = dataList;
		this.ctx = ctx;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object instantiateItem returns is the view itself, so the two are compared by
		// identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new view is built for each page and is not reused; destroyItem removes it from the
		// pager.
		RidingDetail detail = new RidingDetail(ctx);
		detail.bondRecoder(dataList.get(position));
		container.addView(detail);
		return detail;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
