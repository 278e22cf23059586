/*
 * Runs a station search. The user's submitted text is sent as a keyword search on the stations'
 * cloud table, and matches are handed to the hosted fragment to list. Results arrive
 * asynchronously through the cloud listener callbacks. The fragment hands the picked station back
 * as "search_data" to the activity that opened this one.
 */
package com.cynenia.bikelease.act.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.zensaren.baidu.BaiduConstants;
import com.zensaren.baidu.cloud.BDCloudManager;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.fragment.SearchFragment;

/**
 * Hosts the station search: a submitted query searches the stations' cloud table by keyword and
 * the fragment lists what was found; the station picked there goes back as "search_data".
 */
public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, CloudListener {

    SearchFragment searchFragment;
    BDCloudManager cloudManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_search);
        // Uses the key and station table id that MainActivity.onCreate stored in BaiduConstants.
        // This screen therefore needs MainActivity to have run first.
        cloudManager = new BDCloudManager(this, BaiduConstants.ak);
        searchFragment = new SearchFragment();
        // The fragment hands the listener to its text box when its view is created.
        searchFragment.listener = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, searchFragment).commit();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The map's searches take the CloudManager over; its answer comes back here.
        cloudManager.setCloudListener(this);
        // Searches the station table with the query as the keyword. The answer comes in
        // asynchronously through onGetSearchResult.
        cloudManager.boundSearch(BaiduConstants.sTableId, query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the default behavior; only a submit starts a search.
        return false;
    }

    @Override
    public void onGetSearchResult(CloudSearchResult result, int error) {
        // Any non-zero error code leaves the list as it was, so a failed search shows no change
        // instead of clearing the list.
        if (error == 0) {
            searchFragment.setDataList(result.poiList);
        }
    }

    @Override
    public void onGetDetailSearchResult(DetailSearchResult result, int error) {
    }
}
