/*
 * Lists the user's notifications: loadData posts an empty parameter map to "/notify/userList". A
 * non-empty reply either builds a new adapter, on the first load or when pageNo is 1, or appends
 * to the existing one, and pageNo then moves on by one. Tapping a row opens MessageDetailFragment
 * with that message as its "message" argument.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalbevan.riding.adapter.LruCacheImageAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.MessageBean;

import java.util.HashMap;

@SuppressLint("InflateParams")
public class MessageListFragment extends BaseListViewFragment implements AdapterView.OnItemClickListener {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadData();
	}
	
	@Override
	public void loadData() {
		HashMap<String,String> params = new HashMap<String, String>();
		GsonParserCallBack callBack = new GsonParserCallBack(MessageBean.class, this);
		callBack.notify = this;
		post("/notify/userList", params, callBack);
	}
	
	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if(code == 0x11){
			MessageBean bean = (MessageBean) result;
			if(bean.res != null && bean.res.size() > 0){
				// With pageNo at 1 the list is replaced rather than extended, so a reset of pageNo
				// makes the next reply start over.
				if(adapter == null || pageNo == 1){
					adapter = new LruCacheImageAdapter(bean.res, act);
					listView.setAdapter(adapter);
				}else{
					((LruCacheImageAdapter)adapter).addAll(bean.res);
				}
				// pageNo advances only when a page actually brought items, so an empty reply
				// leaves it unchanged.
				pageNo++;
			}
		}
	}
	
	@Override
	public void updateTitleView() {
		super.updateTitleView();
		title.setOnLeftClickListener(this);
	}
	
	@Override
	public String getPageTitle() {
		return "通知";
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row position is shifted down by one before lookup, so row 1 maps to item 0 of the
		// adapter.
		MessageBean.Message msg = (MessageBean.Message) adapter.getItem(position - 1);
		Bundle b = new Bundle();
		b.putSerializable("message", msg);
		forward(MessageDetailFragment.class,b);
	}
}
