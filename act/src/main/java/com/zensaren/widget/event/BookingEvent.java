/*
 * Holds a VMBooking for binding and relays cost, cancel and data requests to an
 * IBookingEventProxy. The proxy is a public field assigned directly, and without it every handler
 * is a no-op.
 */
package com.zensaren.widget.event;

import android.content.Context;
import android.view.View;

import com.zensaren.widget.model.VMBooking;

public class BookingEvent {
    public VMBooking booking = new VMBooking();

    public void showCost(View view) {
        if (null != proxy) {
            // The lock id is read from booking when the click arrives, so whatever lockId holds at
            // that moment is passed on, which is null if it was never set.
            proxy.showCost(view, booking.lockId.get());
        }
    }

    public void unbook(View view) {
        if (null != proxy) {
            proxy.cancel(view, booking.lockId.get());
        }
    }

    public IBookingEventProxy proxy;

    public void getData(Context context) {
        if (null != proxy) {
            proxy.getData(context);
        }
    }

    public interface IBookingEventProxy {

        void showCost(View view, String id);

        void cancel(View view, String id);

        void getData(Context context);
    }
}
