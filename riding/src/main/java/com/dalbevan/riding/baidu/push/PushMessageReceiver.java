/*
 * Routes the app's broadcasts. One whose action is the class name of PierInfoFragment goes
 * unchanged to the app's local broadcasts. Everything else goes to the push handling of
 * MBasePushMessageReceiver, with a PushListener as its listener.
 */
package com.dalbevan.riding.baidu.push;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dalbevan.riding.fragment.PierInfoFragment;

/**
 * The app's push receiver (declared in the manifest for the push actions): hands the push callbacks
 * to PushListener, and the tap on a rent result's notification to the bike screen's local receiver.
 */
public class PushMessageReceiver extends MBasePushMessageReceiver {

	public PushMessageReceiver() {
		// Each receiver instance gets its own PushListener, set here so it is in place before the
		// first onReceive.
		pushListener = new PushListener();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (PierInfoFragment.class.getName().equals(intent.getAction()))
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		else
			super.onReceive(context, intent);
	}
}
