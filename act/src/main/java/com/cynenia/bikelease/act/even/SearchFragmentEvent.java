/*
 * Holds the search screen's bound state and handlers: clear forwards to an IClearProxy the host
 * supplies, and cancel finishes act with RESULT_CANCELED.
 */
package com.cynenia.bikelease.act.even;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.cynenia.bikelease.act.viewModel.VMSearch;

public class SearchFragmentEvent {
    public VMSearch vm=new VMSearch();
    public SearchView.OnQueryTextListener listener;
    public Activity act;
    public IClearProxy proxy;
    /**删除历史记录内容单点事件方法*/
    public void clear(View v){
        if (proxy!=null)proxy.clear();
    }
    /**取消退出*/
    public void cancel(View v){
        if (act!=null){
            act.setResult(Activity.RESULT_CANCELED,null);
            act.finish();
            // Cleared after finishing, so a second cancel tap does nothing.
            act=null;
        }
    }

    public interface IClearProxy{
        void clear();
    }
}
