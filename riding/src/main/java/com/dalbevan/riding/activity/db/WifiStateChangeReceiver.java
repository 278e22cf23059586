/*
 * On a Wi-Fi network-state broadcast that reports a connected network, starts CacheUploadService
 * with no extras, which makes that service upload all cached rides. Other broadcasts are only
 * logged.
 */
package com.dalbevan.riding.activity.db;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WifiStateChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("WifiStateChangeReceiver", intent.getAction());
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			NetworkInfo network = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			// Network-state broadcasts also arrive while connecting or disconnecting. Only the
			// CONNECTED state starts the upload.
			if (network != null && network.getState() == State.CONNECTED) {
				Intent in = new Intent(context, CacheUploadService.class);
				context.startService(in);
			}
		}
	}
}
