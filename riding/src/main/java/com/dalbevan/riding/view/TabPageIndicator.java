/*
 * Turns a RadioGroup into a row of equal-width icon tabs built from an IconPagerAdapter, and
 * reports the selected tab index to an OnTabSelectListener. Each tab's id is its position, so the
 * checked id the group reports, the index select takes and the index passed to onTabSelect are the
 * same number. Setting the adapter builds the tabs and checks the first one; a listener set
 * afterwards does not hear that first check.
 */
package com.dalbevan.riding.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.IconPagerAdapter;

@SuppressLint("ResourceAsColor")
public class TabPageIndicator extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

	final String TAG = "TabPageIndicator";

	private IconPagerAdapter pageAdapter;
	private OnTabSelectListener onTabSelectListener;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnCheckedChangeListener(this);
		setOrientation(RadioGroup.HORIZONTAL);
	}

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public IconPagerAdapter getPageAdapter() {
		return pageAdapter;
	}

	public void setPageAdapter(IconPagerAdapter pageAdapter) {
		this.pageAdapter = pageAdapter;
		addAllTabView();
	}

	public OnTabSelectListener getOnTabSelectListener() {
		return onTabSelectListener;
	}

	public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
		this.onTabSelectListener = onTabSelectListener;
	}

	private void addAllTabView() {
		if (this.pageAdapter != null) {
			int count = pageAdapter.getCount();
			// Tabs are appended, so setting an adapter a second time adds its tabs after the
			// existing ones, with ids continuing from the current child count.
			for (int i = 0; i < count; i++) {
				addTabView(pageAdapter.getIconResIds(i), pageAdapter.getPageTitle(i));
			}
			this.check(0);
			this.invalidate();
		}
	}

	private void addTabView(int[] iconIDs, CharSequence title) {
		TabView tab = new TabView(this.getContext());
		// A width of 0 with a weight of 1 splits the row evenly among the tabs.
		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1);
		int count = this.getChildCount();
		tab.setId(count);
		tab.setIconIDs(iconIDs);
		tab.setText(title);
		this.addView(tab, count, lp);
	}

	public void select(int id) {
		this.check(id);
	}

	public final class TabView extends RadioButton {

		/**
		 * Index 0 holds the unchecked icon and index 1 the checked one, so the array needs at
		 * least two entries.
		 */
		int[] iconIDs;

		public void setIconIDs(int[] iconIDs) {
			this.iconIDs = iconIDs;
			this.setCompoundDrawablesWithIntrinsicBounds(0, iconIDs[0], 0, 0);
			this.setCompoundDrawablePadding(2);
			this.setPadding(0, 20, 0, 0);
		}

		public TabView(Context context) {
			super(context, null, 0, R.style.tab_view_style);
			this.setGravity(Gravity.CENTER);
			this.setClickable(true);
		}

		@Override
		public void setChecked(boolean checked) {
			super.setChecked(checked);
			if (checked) {
				this.setTextColor(this.getResources().getColor(R.color.color_blue));
				// setChecked can run before setIconIDs, for example during construction, so a null
				// array falls back to no icon.
				this.setCompoundDrawablesWithIntrinsicBounds(0, iconIDs == null ? 0 : iconIDs[1], 0, 0);
				this.setCompoundDrawablePadding(2);
			} else {
				this.setTextColor(this.getResources().getColor(R.color.color_gray));
				this.setCompoundDrawablesWithIntrinsicBounds(0, iconIDs == null ? 0 : iconIDs[0], 0, 0);
				this.setCompoundDrawablePadding(2);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (this.onTabSelectListener != null) {
			this.onTabSelectListener.onTabSelect(checkedId);
		}
	}

	public interface OnTabSelectListener {
		public void onTabSelect(int tabIndex);
	}

}
