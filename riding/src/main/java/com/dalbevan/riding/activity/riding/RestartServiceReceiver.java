/*
 * Starts RecoderService when a broadcast carries a "recoder" parcelable extra, and ignores it
 * otherwise. Starting the service runs onStartCommand, which calls start() again.
 */
package com.dalbevan.riding.activity.riding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalbevan.riding.util.MLog;

public class RestartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MLog.i(getClass().getSimpleName(), "RestartServiceReceiver...");
        RidingRecoder recoder = intent.getParcelableExtra("recoder");
        Intent in = new Intent(context, RecoderService.class);
        if (recoder != null)
            context.startService(in);
    }


}
