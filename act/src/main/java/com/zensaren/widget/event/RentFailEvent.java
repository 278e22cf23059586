/*
 * Carries a VMRentResult for a rent failure screen to bind to.
 */
package com.zensaren.widget.event;

import android.view.View;

import com.zensaren.widget.model.VMRentResult;

public class RentFailEvent {

    public VMRentResult rentResult = new VMRentResult();

    public void onClick(View view) {
    }

}
