/*
 * Fills observable fields from a rent result, so a view can show the bike id, lock password and
 * formatted start time.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.cynenia.bikelease.act.model.RentResult;
import com.cynenia.bikelease.act.util.Utils;

public class VMRentSuccessResult {

    public ObservableField<String> bid = new ObservableField<>();
    public ObservableDouble cost = new ObservableDouble(0d);
    public ObservableInt bikeType = new ObservableInt();
    public ObservableField<String> psw = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();

    /**
     * A null result changes nothing; cost and bikeType are never set here and keep their initial
     * values.
     */
    public void setRentSuccessResult(RentResult result) {
        if (result != null) {
            bid.set(result.bid);
            psw.set(result.lock_passwd);
            time.set(Utils.format(result.stime));
        }
    }
}
