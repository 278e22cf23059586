/*
 * Popup card for one bike station, whose name, id and distance are written into the
 * StationViewEvent bound to its layout. Setting the id asks the event for the station's info; the
 * event then calls back onSuccess, which shows the popup below the activity's title button and
 * marks it ready, or onFail, which dismisses it.
 */
package com.cynenia.bikelease.act.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensaren.widget.BasePopupWindow;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.databinding.StationViewBinding;
import com.cynenia.bikelease.act.even.StationViewEvent;

/**
 * popupWindow,单车站点itemView
 */
public class StationView extends BasePopupWindow implements StationViewEvent.OnGetStationInfoSuccess {
    private StationViewBinding binding;
    /**
     * Created in initView, so the setters below work only after that has run; the caller must also
     * fill event.activity, which onSuccess uses to find the anchor view.
     */
    public StationViewEvent event;

    public StationView(Context context) {
        super(context);
        level = 2;
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.station_view, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        binding = DataBindingUtil.bind(contentView);
        event = new StationViewEvent();
        event.onGetStationInfoSuccess = this;
        binding.setEvent(event);
    }

    @Override
    protected void initData() {
        // Ready only after station info has loaded and the popup has been shown.
        isReady = false;
    }

    public void setName(String name) {
        event.station.name.set(name);
    }

    public void setId(String id) {
        event.station.id.set(id);
        // The id is stored before the lookup starts, so the station record holds it whatever the
        // lookup returns.
        event.getStationInfo(id);
    }

    public void setDistance(double distance) {
        event.station.distance.set(distance);
    }

    @Override
    public void onSuccess() {
        showAsDropDown(event.activity.findViewById(R.id.btn_title));
        isReady = true;
    }

    @Override
    public void onFail() {
        dismiss();
    }
}
