/*
 * Shows the user's rental history in a pull-to-refresh list. onCreate builds one RentRecorder
 * parser callback that points back at this fragment and sets the "/bicycle/rntquery" action.
 * onActivityCreated posts that request, and notifyResult either builds a new adapter or appends to
 * the current one. Tapping a row routes on the record's state.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.GsonRentRecordAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.RentRecorder;

public class RentRecordFragment extends BaseListViewFragment implements
		AdapterView.OnItemClickListener {

	GsonParserCallBack callBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback is built once here and reused by every loadData call, so its notify target
		// only needs setting once.
		callBack = new GsonParserCallBack(RentRecorder.class, this);
		callBack.notify = this;
		actionMethod = "/bicycle/rntquery";
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.transact_record_fragment, null);
		ptrfListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ptrfListView.setOnPullEventListener(this);
		listView = ptrfListView.getRefreshableView();
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadData();
	}

	@Override
	public String getPageTitle() {
		return "租车记录";
	}

	@Override
	public void updateTitleView() {
		title.tvTitle.setText(getPageTitle());
	}

	@Override
	protected void loadData() {
		// The request goes out with an empty parameter map, so values left from an earlier call
		// are never sent.
		params.clear();
		post(actionMethod, params, callBack);
	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if (code == GsonParserCallBack.SUCCESS) {
			RentRecorder bean = (RentRecorder) result;
			if (bean.getRecords() != null && bean.getRecords().size() > 0) {
				// A missing adapter or pageNo of 1 means a fresh list and replaces the rows; any
				// later page appends to dataList.
				if (adapter == null || pageNo == 1) {
					adapter = new GsonRentRecordAdapter(bean.getRecords(), act);
					listView.setAdapter(adapter);
				} else {
					((GsonRentRecordAdapter) adapter).dataList.addAll(bean
							.getRecords());
				}
				// pageNo only advances when records came back, so an empty or null list leaves
				// both the rows and the page count unchanged.
				pageNo++;
			}
		}
	}

	@Override
	public void onDestroy() {
		if (adapter != null) {
			adapter.dataList.clear();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The index is shifted down by one for the header row that the pull-to-refresh list places
		// ahead of the items.
		RentRecorder.Recoder r = ((GsonRentRecordAdapter) adapter).getItem(position - 1);
		// State 2 opens the current-rentals list and state 4 opens the detail page with the record
		// as a Serializable extra; any other state ignores the tap.
		if (r.state == 2) {
			forward(RentingListFragment.class);
		} else if (r.state == 4) {
			bundle.putSerializable("recoder", r);
			forward(RentRecodeDetailsFragment.class, bundle);
		}
	}

}
