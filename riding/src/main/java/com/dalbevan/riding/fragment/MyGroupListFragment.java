/*
 * Lists the signed-in user's riding groups in a pull-to-refresh list and opens the detail page of
 * a tapped group. loadData posts /bicycle/myCyclingGroupList with the user's uid, and notifyResult
 * either builds a new GroupListAdapter or appends to the current one, depending on pageNo. A tap
 * forwards the group's code under "groupID", the key MyGroupDetailFragment reads.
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
import com.dalbevan.riding.adapter.GroupListAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.GroupBean;
import com.dalbevan.riding.util.Contents;

@SuppressLint("InflateParams")
public class MyGroupListFragment extends BaseListViewFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The request is posted before super.onCreate, and loadData dereferences Contents.user, so
		// a user must be signed in by then.
		loadData();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.my_group_list_fragment, null);
		ptrfListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ptrfListView.setOnPullEventListener(this);
		listView = ptrfListView.getRefreshableView();
		listView.setOnItemClickListener(this);
		return root;
	}

	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
	}

	@Override
	public String getPageTitle() {
		return "我的骑行团";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		bundle.putString("groupID",
				((GroupListAdapter) adapter).getItem(position - 1)
						.getGroupCode());
		forward(MyGroupDetailFragment.class, bundle);

	}

	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if (code == GsonParserCallBack.SUCCESS) {
			GroupBean bean = (GroupBean) result;
			if (bean.res != null && bean.res.records != null
					&& bean.res.records.size() > 0) {
				// Results that are null or empty leave the list and pageNo unchanged. Otherwise
				// page 1 builds a new adapter, later pages are appended, and pageNo goes up by
				// one.
				if (adapter != null && pageNo != 1) {
					((GroupListAdapter) adapter).addAll(bean.res.records);
				} else {
					adapter = new GroupListAdapter(bean.res.records, act);
					listView.setAdapter(adapter);
				}
				pageNo++;
			}
		}
	}

	@Override
	protected void loadData() {
		actionMethod = "/bicycle/myCyclingGroupList";
		params.clear();
		params.put("custcode", Contents.user.res.uid);
		GsonParserCallBack callBack = new GsonParserCallBack(GroupBean.class,
				this);
		callBack.notify = this;
		post(actionMethod, params, callBack);
	}
}
