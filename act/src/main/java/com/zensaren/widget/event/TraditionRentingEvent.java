/*
 * Holds the VMRentSuccessResult that a rental success screen binds its fields to.
 */
package com.zensaren.widget.event;

import android.view.View;

import com.zensaren.widget.model.VMRentSuccessResult;

public class TraditionRentingEvent {

    public VMRentSuccessResult result = new VMRentSuccessResult();

    public void onClick(View view) {
    }

}
