/*
 * Holds one rented bike's display fields and, on click, opens a web page for that bike through the
 * owning activity.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.View;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.BaseActivity;
import com.cynenia.bikelease.act.fragment.BaseWebFragment;

public class VMRentingItem {

    public ObservableField<String> bid = new ObservableField<>();
    public ObservableDouble cost = new ObservableDouble();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableInt bikeType = new ObservableInt();
    public ObservableField<String> sid = new ObservableField<>();

    /**
     * Must be assigned before onClick runs, or the click fails with a NullPointerException.
     */
    public BaseActivity activity;

    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The bike code is appended as a query value to a fixed address; a null bid becomes the
        // text null.
        bundle.putString("Extra_URL", "http://portal.bikerental.example/station/stationRent?bikeCode="+ bid.get());
        bundle.putString("Extra_TITLE", activity.getString(R.string.title_range));
        activity.forword(BaseWebFragment.class, bundle);
    }
}
