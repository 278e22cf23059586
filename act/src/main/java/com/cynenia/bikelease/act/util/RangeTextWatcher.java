/*
 * Extends the money watcher: once its digit limits are applied, any value that parses above max is
 * replaced by max.
 */
package com.cynenia.bikelease.act.util;

import android.text.Editable;
import android.text.TextUtils;

public class RangeTextWatcher extends MoneyTextWatcher {

    final double min;
    final double max;

    public RangeTextWatcher(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public RangeTextWatcher(double max) {
        this(0, max);
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);

        try {
            if (!TextUtils.isEmpty(s.toString())
                    && Double.valueOf(s.toString()) > max) {
                // With max 100, "150" becomes "100.0". The append runs this watcher again, and
                // since that value is not above max it stays. Text that cannot be parsed is left
                // as typed.
                String val = String.valueOf(max);
                s.clear();
                s.append(val);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
