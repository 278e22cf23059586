/*
 * Serves a fixed list of fragments to a pager, taking each page's icon ids and title from the
 * fragment at the same index. Count, items, icons and titles all read one list, so their indexes
 * stay aligned.
 */
package com.dalbevan.riding.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalbevan.riding.fragment.BaseFragment;

import java.util.ArrayList;

public class MFragmentPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	ArrayList<BaseFragment> fgs;
	public MFragmentPagerAdapter(FragmentManager fm , ArrayList<BaseFragment> fgs) {
		super(fm);
		this.fgs = fgs;
	}

	@Override
	public BaseFragment getItem(int position) {
		return fgs.get(position);
	}

	@Override
	public int getCount() {
		return fgs.size();
	}

	@Override
	public int getIconResId(int index) {
		return fgs.get(index).getIconID();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fgs.get(position).getPageTitle();
	}

	@Override
	public int[] getIconResIds(int index) {
		return fgs.get(index).getIconIDs();
	}

}
