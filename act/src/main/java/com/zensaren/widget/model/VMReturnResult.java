/*
 * Observable return summary of time, cost and discount. Both amounts read 0.0 until set.
 */
package com.zensaren.widget.model;

import android.databinding.ObservableDouble;
import android.databinding.ObservableField;

public class VMReturnResult {
    public ObservableField<String> time = new ObservableField<>();
    public ObservableDouble cost = new ObservableDouble();
    public ObservableDouble discount = new ObservableDouble();
}
