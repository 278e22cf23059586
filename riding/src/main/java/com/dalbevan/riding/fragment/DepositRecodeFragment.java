/*
 * Paged history of withdrawals, loaded from "/basic/bankwithdrawlist" once the activity is
 * created. It inflates the same depositing_fragment layout as the pending-withdrawal screen and
 * fills its list through GsonDepositingRecdeAdapter.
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
public class DepositRecodeFragment extends BaseListViewFragment implements
		View.OnClickListener {

	DepositRecodeBean bean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.depositing_fragment, null);
		// The pull-to-refresh widget's inner ListView becomes listView, which notifyResult fills.
		ptrfListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ptrfListView.setOnPullEventListener(this);
		listView = ptrfListView.getRefreshableView();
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
		title.setOnLeftClickListener(this);
	}

	@Override
	public String getPageTitle() {
		return "提现记录";
	}

	@Override
	protected void loadData() {
		actionMethod = "/basic/bankwithdrawlist";
		params.clear();
		GsonParserCallBack callBack = new GsonParserCallBack(
				DepositRecodeBean.class, this);
		callBack.notify = this;
		post(actionMethod, params, callBack);
	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if (code == GsonParserCallBack.SUCCESS) {
			bean = (DepositRecodeBean) result;
			// An empty page changes nothing. Otherwise page 1, or a missing adapter, gets a new
			// adapter and later pages are appended, with pageNo advancing by one for each
			// non-empty page.
			if (bean.getRecodes().size() > 0) {
				if (adapter == null || this.pageNo == 1) {
					adapter = new GsonDepositingRecdeAdapter(bean.getRecodes(),
							act);
					listView.setAdapter(adapter);
				} else {
					((GsonDepositingRecdeAdapter) adapter).addAll(bean
							.getRecodes());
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
	}

	
}
