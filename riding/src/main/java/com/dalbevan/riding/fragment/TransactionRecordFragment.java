/*
 * Lists account transaction history in a pull-to-refresh list. onActivityCreated calls loadData,
 * which posts "/basic/accounthistory" with empty params and a new callback that reports back to
 * this fragment. On success, notifyResult builds a new adapter when there is none or when pageNo
 * is 1, and otherwise appends the records. pageNo advances by one for each non-empty batch.
 */
package com.dalbevan.riding.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.adapter.GsonTransactRecordAdapter;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.TransactRecoder;

import java.util.ArrayList;

public class TransactionRecordFragment extends BaseListViewFragment implements GsonParserCallBack.INotifyResult{

	GsonParserCallBack callBack;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		root=inflater.inflate(R.layout.transact_record_fragment, null);
		ptrfListView=(PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		ptrfListView.setOnPullEventListener(this);
		listView=ptrfListView.getRefreshableView();
		
		return root;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    
	    loadData();
    }
	
	@Override
	public String getPageTitle() {
		return "交易明细";
	}
	
	@Override
	public void updateTitleView() {
		// Sets only the title text from getPageTitle().
		title.tvTitle.setText(getPageTitle());
	}
	
	@Override
	protected void loadData() {
		actionMethod="/basic/accounthistory";
		callBack = new GsonParserCallBack(TransactRecoder.class,this);
		 callBack.notify=this;
		 
		params.clear();
	    post(actionMethod, params, callBack);
	}
	
	@Override
	public void notifyResult(Object result, int code) {
		super.notifyResult(result, code);
		if(code==GsonParserCallBack.SUCCESS){
			TransactRecoder tr = (TransactRecoder) result;
			ArrayList<TransactRecoder.Recoder> recoders = tr.getReocders();
			// An empty batch leaves both the adapter and pageNo unchanged.
			if(recoders.size()>0){
				if(adapter==null||pageNo==1){
					adapter = new GsonTransactRecordAdapter(recoders, act);
					listView.setAdapter(adapter);
				}else{
					if(recoders.size()>0) ((GsonTransactRecordAdapter)adapter).addAll(recoders);
				}
				// For example, a first batch at pageNo 1 builds the adapter and moves pageNo to 2,
				// so the next non-empty batch is appended.
				++pageNo;
			}
		}
	}
}
