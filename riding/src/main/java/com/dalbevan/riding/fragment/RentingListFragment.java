/*
 * Lists the bikes the user has rented now, fetched from "/bicycle/rentedbikes" once the activity
 * is created. notifyResult creates or extends the adapter from the returned records. Tapping a row
 * either hands the bike id to NQRCoderSearcher or opens RentingRecodeDetailsFragment. A matching
 * activity result triggers refresh, which reloads the list.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.GsonRentingListAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.RentingRecoder;
import com.dalbevan.riding.util.NQRCoderSearcher;

public class RentingListFragment extends BaseListViewFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	RentingRecoder.Recoder recoder;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.renting_list_fragment, null);
		ptrfListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ptrfListView.setOnPullEventListener(this);
		listView = ptrfListView.getRefreshableView();
		listView.setOnItemClickListener(this);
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
		// The left title button gets a back icon, and onClick treats its click as closing the
		// activity.
		title.btnLeft.setImageResource(R.drawable.icon_back);
		title.setOnLeftClickListener(this);
	}

	@Override
	public String getPageTitle() {
		return "当前租车列表";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RentingRecoder.Recoder currentRecord = ((GsonRentingListAdapter) adapter)
				.getItem(position - 1);
		// A non-empty lock_mac sends the bike id to the lookup path. Otherwise the seqid and
		// deposit are passed on to the details screen.
		if (currentRecord.lock_mac != null && currentRecord.lock_mac.length() > 0) {
			scaned(currentRecord.bid);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("seqid", currentRecord.seqid);
			// Concatenating with "" turns the deposit into a string, which matches the
			// getStringExtra read in RentingRecodeDetailsFragment.
			bundle.putString("deposit",currentRecord.deposit+"");
			forward(RentingRecodeDetailsFragment.class, bundle);
		}
	}

	@Override
	protected void loadData() {
		actionMethod = "/bicycle/rentedbikes";
		params.clear();
		// A new callback is built on every load, unlike RentRecordFragment, which reuses one.
		GsonParserCallBack callBack = new GsonParserCallBack(
				RentingRecoder.class, this);
		callBack.notify = this;
		post(actionMethod, params, callBack);
	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if (code == GsonParserCallBack.SUCCESS) {
			RentingRecoder rr = (RentingRecoder) result;
			// An empty list leaves the adapter and pageNo as they were. Otherwise the first page,
			// or a missing adapter, replaces the rows and later pages are appended.
			if (rr.getRecoder().size() > 0) {
				if (adapter == null || pageNo == 1) {
					adapter = new GsonRentingListAdapter(rr.getRecoder(), act);
					listView.setAdapter(adapter);
				} else {
					((GsonRentingListAdapter) adapter).addAll(rr.getRecoder());
				}
				pageNo++;
			}
		}
	}

	@Override
	public void onClick(View v) {
		int key=v.getId();
		switch(key){
		// Only the title's left button is handled; any other view id falls through and does
		// nothing.
		case R.id.iv_left:
			act.finish();
			break;
		}
	}
	
	
	protected void scaned(String code){
		try {
			// Any exception from the lookup is printed and swallowed, so a failed lookup leaves
			// the list untouched.
			NQRCoderSearcher.searcher(this, code);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2582 with RESULT_OK reloads the list. Every other result goes to the
		// superclass unchanged.
		if (requestCode == 2582
				&& resultCode == Activity.RESULT_OK) {
			refresh();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
