package com.cynenia.bikelease.act.viewModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;

import com.cynenia.bikelease.act.model.NotData;

public class VMRecycleView extends BaseObservable {

    public ObservableInt icon = new ObservableInt();
    public ObservableInt msg = new ObservableInt();
    public ObservableBoolean hasData = new ObservableBoolean();

    public VMRecycleView(NotData notData) {
        setNotData(notData);
    }

    public VMRecycleView() {
    }

    /**
     * notData must not be null. hasData shows the "no data" view; every call hides it until a load
     * finds the list empty, and it is also false after no-argument construction.
     */
    public void setNotData(NotData notData) {
        icon.set(notData.icon);
        msg.set(notData.msg);
        hasData.set(false);
    }
}
