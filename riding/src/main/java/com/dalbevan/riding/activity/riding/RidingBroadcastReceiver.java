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
        if (weakListener.get() != null && ("com.dalbevan.riding.act.riding.transmission.s".equals(intent.getAction()) ||
                "com.dalbevan.riding.act.riding.transmission.c".equals(intent.getAction()))) {
            int what = intent.getIntExtra("type", -1);
            if (what == 9) {
                long time = intent.getLongExtra("time", 0);
                weakListener.get().onReceive(what, Long.valueOf(time));
            } else {
                Parcelable p = intent.getParcelableExtra("Parcelable");
                weakListener.get().onReceive(what, p);
            }
        }
    }

    public interface OnReceive {

        public void onReceive(int what, Object object);

    }

}
