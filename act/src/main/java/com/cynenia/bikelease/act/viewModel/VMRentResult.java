/*
 * Holds deposit, balance, a failure message and a button label, plus which kind of failure
 * occurred.
 */
package com.cynenia.bikelease.act.viewModel;

import android.databinding.ObservableDouble;
import android.databinding.ObservableField;

public class VMRentResult {

    public enum FailType {
        LOGIN,
        PAY
    }

    public ObservableDouble deposit = new ObservableDouble();
    public ObservableDouble balance = new ObservableDouble();
    public ObservableField<String> failMsg = new ObservableField<>();
    public ObservableField<String> buttonText = new ObservableField<>();
    /**
     * Stays LOGIN until a caller sets another kind.
     */
    public FailType type = FailType.LOGIN;
}
