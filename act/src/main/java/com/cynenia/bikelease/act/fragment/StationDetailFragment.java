/*
 * Web screen for one station: it reads the station code from the "Extra_SID" extra and sets the
 * url for BaseWebFragment from it.
 */
package com.cynenia.bikelease.act.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 站点详情
 */
public class StationDetailFragment extends BaseWebFragment {
    String sid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sid = getStringExtra("Extra_SID");
        url = String.format("http://service.example/station/stationDetail?stationCode=%s",sid);
    }
}
