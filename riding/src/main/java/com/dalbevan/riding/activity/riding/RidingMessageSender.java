/*
 * Sends riding messages as broadcasts on one fixed action, limited to this app's package by
 * setPackage. A message is either a type with a Parcelable or a TYPE_TIMER with a long time.
 * RidingBroadcastReceiver reads back exactly these two shapes.
 */
package com.dalbevan.riding.activity.riding;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public class RidingMessageSender {
    final Context ctx;
    final String action;

    public RidingMessageSender(Context ctx, String action) {
        this.ctx = ctx;
        this.action = action;
    }

    public void send(int what, Parcelable p) {
        Intent in = new Intent(action);
        in.setPackage(ctx.getPackageName());
        in.putExtra(IRidingRecoder.EXTRA_TYPE, what);
        in.putExtra(IRidingRecoder.EXTRA_Parcelable, p);
        ctx.sendBroadcast(in);
    }

    /**
     * Sends the type with a null Parcelable.
     */
    public void send(int what) {
        send(what, null);
    }

    public void send(long time) {
        Intent in = new Intent(action);
        in.setPackage(ctx.getPackageName());
        in.putExtra(IRidingRecoder.EXTRA_TYPE, IRidingRecoder.TYPE_TIMER);
        in.putExtra(IRidingRecoder.EXTRA_TIME, time);
        ctx.sendBroadcast(in);
    }
}
