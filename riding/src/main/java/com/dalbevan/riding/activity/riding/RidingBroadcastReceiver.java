/*
 * Turns riding broadcasts into OnReceive callbacks and holds the listener only weakly. TYPE_TIMER
 * broadcasts carry a long time, and every other type carries a Parcelable, matching the two send
 * shapes of RidingMessageSender.
 */
package com.dalbevan.riding.activity.riding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

public class RidingBroadcastReceiver extends BroadcastReceiver {

    final WeakReference<OnReceive> weakListener;

    public RidingBroadcastReceiver(OnReceive receive) {
        weakListener = new WeakReference<>(receive);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both actions are accepted, so the same class can serve the service and the UI. A
        // broadcast is dropped once the listener has been collected.
        if (weakListener.get() != null && (IRidingRecoder.ACTION_TRANSMISSION_S.equals(intent.getAction()) ||
                IRidingRecoder.ACTION_TRANSMISSION_C.equals(intent.getAction()))) {
            // A missing type gives -1, which then goes down the Parcelable branch with a null
            // extra.
            int what = intent.getIntExtra(IRidingRecoder.EXTRA_TYPE, -1);
            if (what == IRidingRecoder.TYPE_TIMER) {
                long time = intent.getLongExtra(IRidingRecoder.EXTRA_TIME, 0);
                weakListener.get().onReceive(what, Long.valueOf(time));
            } else {
                Parcelable p = intent.getParcelableExtra(IRidingRecoder.EXTRA_Parcelable);
                weakListener.get().onReceive(what, p);
            }
        }
    }

    public interface OnReceive {

        public void onReceive(int what, Object object);

    }

}
