/*
 * Shows one riding group: a title view bound to the group, a pageable list of its bikes, a rented
 * and returned count, and a button to continue renting. The group code comes from the host
 * activity's intent. Each load posts /bicycle/myCyclingGroup, and notifyResult fills both the list
 * and the header views from the same response. Continuing a rental opens CaptureActivity, and when
 * it returns the fragment refreshes.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.CaptureActivity;
import com.dalbevan.riding.adapter.GroupDetailsBikeListAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.GroupBean;
import com.dalbevan.riding.view.GroupTitleView;

@SuppressLint("InflateParams")
public class MyGroupDetailFragment extends BaseListViewFragment {
	String groupID;
	GroupTitleView groupTilte;
	LinearLayout llRentContinue;
	TextView tvRentCount, tvState;
	/**
	 * Takes the rented count and then the returned count. For example, 5 and 3 give "租车5辆 | 已还3辆".
	 */
	final String count = "租车%s辆 | 已还%s辆";
	/**
	 * The group state is used straight as an index into this array, loaded from
	 * R.array.group_state in onCreate.
	 */
	String[] states;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		states = getResources().getStringArray(R.array.group_state);
		// The host activity must start with extras holding "groupID". The load starts here, before
		// onCreateView has run.
		groupID = act.getIntent().getExtras().getString("groupID");
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.my_group_detail_fragment, null);
		groupTilte = (GroupTitleView) findViewById(R.id.group_title);
		ptrfListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ptrfListView.setOnPullEventListener(this);
		listView = ptrfListView.getRefreshableView();
		llRentContinue = (LinearLayout) findViewById(R.id.ll_rent_continue);
		llRentContinue.setOnClickListener(this);
		tvRentCount = (TextView) findViewById(R.id.tv_rent_count);
		tvState = (TextView) findViewById(R.id.tv_state);
		return root;
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.ll_rent_continue) {
			rentContinue();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	protected void rentContinue() {
		Intent in = new Intent(act, CaptureActivity.class);
		in.putExtra("groupID", groupID);
		// Request code 0 is the one onActivityResult looks for. It refreshes whatever the result
		// code is.
		startActivityForResult(in, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			refresh();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if (code == GsonParserCallBack.SUCCESS) {
			GroupBean bean = (GroupBean) result;
			if (bean.res == null) {
				return;
			}
			GroupBean.Group group = bean.res.getCyclingGroup();
			if (group != null && bean.res.getCyclGroupBikes() != null
					&& bean.res.getCyclGroupBikes().size() > 0) {
				// Page 1, or a missing adapter, replaces the adapter; later pages are appended.
				// pageNo only moves forward when the page has bikes in it, so an empty page asks
				// for the same page number next time.
				if (adapter != null && pageNo != 1) {
					((GroupDetailsBikeListAdapter) adapter).addAll(bean.res
							.getCyclGroupBikes());
				} else {
					adapter = new GroupDetailsBikeListAdapter(
							bean.res.getCyclGroupBikes(), act);
					listView.setAdapter(adapter);
				}
				pageNo++;
			}
			// Any bikes are handled before this check, so a response with bikes but no group still
			// updates the list while the header stays as it is.
			if (group == null) {
				return;
			}
			title.setTitle(group.getGroupName());
			groupTilte.bindData(group);
			tvRentCount.setText(String.format(count,
					group.getRentedBikeCount(), group.getReturnBikeCount()));
			// States 2 and 3 turn on the green "continue renting" button. Any other state greys it
			// out and shows states[state] as its label; for example, state 0 shows the first entry
			// of the array.
			if (group.getState() == 2 || group.getState() == 3) {
				tvState.setText("继续租车");
				llRentContinue.setBackgroundResource(R.drawable.btn_bg_green_2);
				llRentContinue.setEnabled(true);
			} else {
				llRentContinue.setBackgroundResource(R.drawable.btn_bg_gray_2);
				llRentContinue.setEnabled(false);
				tvState.setText(states[group.getState()]);
			}
		}
	}

	@Override
	protected void loadData() {
		getMyCyclingGroup(groupID);
	}

	/**
	 * 获取租赁组
	 */
	protected void getMyCyclingGroup(String groupID) {
		actionMethod = "/bicycle/myCyclingGroup";
		params.clear();
		params.put("GroupCode", groupID);
		GsonParserCallBack callBack = new GsonParserCallBack(GroupBean.class,
				this);
		callBack.notify = this;
		post(actionMethod, params, callBack);
	}

}
