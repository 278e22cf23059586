/*
 * Paged list of the user's coupons, loaded from "/coupons/list" when the activity is created and
 * reloaded through refresh whenever onReceive fires. Results come back through notifyResult, which
 * replaces the adapter for the first page and appends later pages. The right title button opens
 * the coupon rules page in a WebViewFragment, and the left one closes the activity.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.CouponsListAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.CouponsBean;
import com.dalbevan.riding.util.Contents;

public class CouponsListFragment extends BaseListViewFragment implements
		View.OnClickListener {
	GsonParserCallBack callBack;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = super.onCreateView(inflater, container, savedInstanceState);
		// Spaces the coupon rows by the dip10 dimension, converted to pixels.
		int dip10 = getResources().getDimensionPixelSize(R.dimen.dip10);
		listView.setDividerHeight(dip10);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadData();
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.tvRight.setText(R.string.use_role);
		title.setOnRightClickListener(this);
		title.btnLeft.setImageResource(R.drawable.icon_back);
		title.setOnLeftClickListener(this);
	}

	/**
	 * The adapter index is the list position minus one, so the row at list position 1 opens the
	 * description of coupon 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((CouponsListAdapter) adapter).showUseDesc(view, position - 1);
	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		// On success, a missing or empty res leaves both the list and pageNo unchanged.
		if (code == GsonParserCallBack.SUCCESS) {
			CouponsBean bean = (CouponsBean) result;
			if (bean.res != null && bean.res.size() > 0) {
				// With no adapter yet, or on page 1, a new adapter replaces the list; otherwise
				// rows are appended. For example, pageNo 1 with 10 coupons builds the adapter and
				// moves pageNo to 2, so the next result is appended.
				if (adapter == null || this.pageNo == 1) {
					adapter = new CouponsListAdapter(bean.res, act);
					listView.setAdapter(adapter);
				} else {
					((CouponsListAdapter) adapter).addAll(bean.res);
				}
				this.pageNo++;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_left) {
			act.finish();
		}
		if (id == R.id.iv_right) {
			Bundle b = new Bundle();
			b.putString("url", Contents.CouponRulesUrl);
			b.putString("title", getString(R.string.use_role));
			forward(WebViewFragment.class, b);
		}

	}

	@Override
	protected void loadData() {
		// Each request gets a new callback that parses into CouponsBean and reports to this
		// fragment's notifyResult.
		callBack = new GsonParserCallBack(CouponsBean.class, this);
		callBack.notify = this;
		actionMethod = "/coupons/list";
		// params is cleared; post adds the page size and pageNo (BaseFragment.runNoLogin).
		params.clear();
		post(actionMethod, params, callBack);
	}

	@Override
	public String getPageTitle() {
		return this.getString(R.string.coupons);
	}
	
	@Override
	public void onReceive(Intent intent) {
		super.onReceive(intent);
		// Any intent delivered here reloads the list through refresh.
		this.refresh();
	}



}
