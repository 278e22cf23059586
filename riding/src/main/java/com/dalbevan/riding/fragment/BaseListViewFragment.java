/*
 * Adds a pull-to-refresh list on top of BaseFragment: pulling from the top calls refresh, which
 * resets pageNo to 1 before loadData, and pulling from the bottom calls loadMore, which calls
 * loadData with pageNo as it stands. When a response reaches notifyResult, the refresh indicator
 * is closed half a second later and the adapter, if any, is told its data changed.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.MBaseAdapter;

/**
 * 包含ListView的Fragment基类.
 * 
 * 自定义"BaseListViewFragment"从的这个类之后：
 * <p>
 * 1. 如果你想要<b>"上拉-下拉加载"</b>功能，你应该重写"loadData()"方法，并且加以修改。
 * </p>
 * <p>
 * 2. 如果你想要自定义ListView的<b>点击监听器</b>，你可以重写"onItemClick()"方法。
 * </p>
 * 
 */
@SuppressLint("InflateParams")
public abstract class BaseListViewFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnPullEventListener<ListView> {
	/**
	 * Set by subclasses; refreshComplete skips the data-changed call while it is null.
	 */
	MBaseAdapter<?> adapter;
	PullToRefreshListView ptrfListView;
	ListView listView;
	Handler handler;

	public void refresh() {
		pageNo = 1;
		loadData();
	}

	public void loadMore() {
		loadData();
	}

	/**
	 * Should read pageNo and pageSize; any advance of pageNo between pages is left to the
	 * implementation.
	 */
	protected abstract void loadData();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Created on attach, so it is bound to the thread that attaches the fragment, normally the
		// main thread, where the delayed view updates must run.
		handler = new Handler();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.list_fragment, null);

		/* ----------------- PULL LIST_VIEW --------------- */
		ptrfListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ptrfListView.setOnPullEventListener(this);
		listView = ptrfListView.getRefreshableView();
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		listView.setSelector(R.color.feedback);
		ptrfListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The last-updated label changes only when demo() returns true.
				if (refreshView.demo()) {
					// Update the LastUpdatedLabel
					String label = DateUtils.formatDateTime(act, System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				}
			}
		});
		/* ----------------- PULL LIST_VIEW --------------- */
		return root;
	}

	protected void refreshComplete() {
		// The indicator close and adapter update run 500 ms later on handler's thread.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ptrfListView.onRefreshComplete();
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		}, 500);
	}

	@Override
	public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
			PullToRefreshBase.Mode direction) {
		// Loading starts when the list enters the PULL_TO_REFRESH state, not when it is released;
		// other states are ignored.
		if (state == PullToRefreshBase.State.PULL_TO_REFRESH)
			if (direction == PullToRefreshBase.Mode.PULL_FROM_START)
				refresh();
			else if (direction == PullToRefreshBase.Mode.PULL_FROM_END)
				loadMore();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void notifyResult(Object result, int requestCode) {
		// Every result, success or failure, closes the refresh indicator; failures are also
		// toasted by the base class.
		super.notifyResult(result, requestCode);
		refreshComplete();
	}
}
