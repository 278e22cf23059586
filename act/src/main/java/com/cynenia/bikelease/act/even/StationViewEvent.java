/*
 * Backs a station view. getStationInfo fetches counts for a station id and writes them into
 * station, and showDetail opens that station's web page in activity. Whenever a response arrives,
 * successful or not, the station becomes visible and onSuccess is called if a listener is set;
 * this class never calls onFail.
 */
package com.cynenia.bikelease.act.even;

import android.os.Bundle;
import android.view.View;

import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.bean.StationBean;
import com.cynenia.bikelease.act.fragment.BaseWebFragment;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.util.BaseCallBack;
import com.cynenia.bikelease.act.viewModel.VMStation;

import java.util.HashMap;

import okhttp3.Headers;

public class StationViewEvent {
    public BaseActivity activity;
    public VMStation station = new VMStation();
    public OnGetStationInfoSuccess onGetStationInfoSuccess;
    public void showDetail(final View v) {
        if (activity != null) {
            Bundle bundle = new Bundle();
            // The station id is appended to the query string as is, with no URL encoding.
            bundle.putString("Extra_URL", "http://wechat.service.example/station/stationDetail?stationCode=" + station.id.get());
            bundle.putString("Extra_TITLE", station.name.get());
            activity.forword(BaseWebFragment.class, bundle);
        }
    }

    public void getStationInfo(String sid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", sid);
        Retrofit.newInstance().post(params, "/station/resume", new BaseCallBack<StationBean>(StationBean.class) {
            @Override
            public void onResponse(StationBean stationBean, Headers headers) {
                // A failure code or a missing res shows zero free and zero rented, so the view
                // still appears and no earlier counts remain.
                if ("00000000".equals(stationBean.code) && stationBean.res != null) {
                    station.free.set(stationBean.res.freePewCount);
                    station.bikes.set(stationBean.res.rentPewCount);
                    station.visibility.set(true);
                } else {
                    station.free.set(0);
                    station.bikes.set(0);
                    station.visibility.set(true);
                }
                if (onGetStationInfoSuccess != null) {
                    onGetStationInfoSuccess.onSuccess();
                }
            }
        });
    }

    public interface OnGetStationInfoSuccess {
        void onSuccess();

        void onFail();
    }
}
