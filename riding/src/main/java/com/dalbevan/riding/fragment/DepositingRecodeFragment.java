/*
 * Shows pending withdrawals, either from a DepositRecodeBean handed over in the intent extras or,
 * when none is given, by fetching "/basic/bankwithdrawing". onCreate runs before onCreateView, so
 * an adapter built from the handed-over bean is attached once the view exists. Fetched pages
 * arrive in notifyResult, which sets a new adapter or appends to the current one.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.GsonDepositingRecdeAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.DepositRecodeBean;

@SuppressLint("InflateParams")
public class DepositingRecodeFragment extends BaseListViewFragment implements
		View.OnClickListener {

	DepositRecodeBean bean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.depositing_fragment, null);
		ptrfListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ptrfListView.setOnPullEventListener(this);
		listView = ptrfListView.getRefreshableView();
		// Set here only when onCreate has already built an adapter from the passed bean.
		if (adapter != null)
			listView.setAdapter(adapter);
		return root;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the bean stored under "DepositRecodeBean". DepositFragment passes null there when
		// its query has not yet succeeded, and this branch then fetches the list instead.
		bean = (DepositRecodeBean) act.getIntent().getExtras()
				.getSerializable("DepositRecodeBean");
		if (bean == null) {
			loadData();
		} else {
			adapter = new GsonDepositingRecdeAdapter(bean.getRecodes(), act);
			// The page handed over counts as loaded, as notifyResult counts a page it loads.
			if (bean.getRecodes().size() > 0)
				this.pageNo++;
		}

	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
	}

	@Override
	public String getPageTitle() {
		return "提现状态";
	}

	@Override
	protected void loadData() {
		actionMethod = "/basic/bankwithdrawing";
		params.clear();
		GsonParserCallBack callBack = new GsonParserCallBack(
				DepositRecodeBean.class, this);
		callBack.notify = this;
		post(actionMethod, params, callBack);
	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		// The result is stored before the code is checked, so bean holds whatever the callback
		// passed, even on failure.
		bean = (DepositRecodeBean) result;
		if (code == GsonParserCallBack.SUCCESS
				&& bean.getRecodes().size() > 0) {
			// Follows the same paging rule as the history list: page 1 or a missing adapter
			// replaces the adapter, and later pages are appended.
			if (adapter == null || this.pageNo == 1) {
				adapter = new GsonDepositingRecdeAdapter(bean.getRecodes(), act);
				listView.setAdapter(adapter);
			} else {
				((GsonDepositingRecdeAdapter) adapter).addAll(bean
						.getRecodes());
			}
			this.pageNo++;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_left) {
			act.finish();
		}
	}

}
