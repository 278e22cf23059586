/*
 * Turns a trip record into display strings: bike id, cost, raw start text and a duration computed
 * from the start and end times.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.cynenia.bikelease.act.model.TripRecord;
import com.cynenia.bikelease.act.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VMTripItem extends BaseObservable {

    public ObservableField<String> dateTime = new ObservableField<>();
    public ObservableField<String> bid = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> cost = new ObservableField<>();

    /**
     * record must not be null, and both times must match the pattern below, or the duration is
     * skipped while the other fields stay set.
     */
    public VMTripItem(TripRecord record) {
        bid.set(record.bid);
        cost.set(String.valueOf(record.cost));
        dateTime.set(record.st);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date sd = format.parse(record.st);
            // With no end time the trip is measured up to the current moment, so an ongoing trip
            // still shows a duration.
            Date ed = new Date();
            if (!TextUtils.isEmpty(record.et)) {
                ed = format.parse(record.et);
            }
            time.set(Utils.format(sd, ed));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
