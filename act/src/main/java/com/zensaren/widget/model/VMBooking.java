/*
 * Observable address, time and lock id for one booking. BookingEvent reads lockId when a cost or
 * cancel click arrives.
 */
package com.zensaren.widget.model;

import android.databinding.ObservableField;

public class VMBooking {
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> lockId = new ObservableField<>();
}
