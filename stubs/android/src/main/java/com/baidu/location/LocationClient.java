// Stand-in for the Baidu location SDK's LocationClient (the device's GPS).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * While started it delivers, on the main looper, the fix last given to setFix, at once and then every scan span.
 */
public class LocationClient {

	/**
	 * Static, so every client in the process delivers the same hand-set fix, and the context
	 * passed to the constructor is ignored; Baidu's client locates the device itself.
	 */
	static BDLocation fix;

	/** Sets where the device is (a test or the start command calls this); null means no fix yet. */
	public static void setFix(BDLocation location) {
		fix = location;
	}

	final Handler handler = new Handler(Looper.getMainLooper());
	final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	LocationClientOption option = new LocationClientOption();
	boolean started;

	final Runnable scan = new Runnable() {
		@Override
		public void run() {
			deliver();
			if (started && option.scanSpan >= 1000)
				handler.postDelayed(this, option.scanSpan);
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (started)
			return;
		started = true;
		handler.post(scan);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(scan);
	}

	public void requestLocation() {
		handler.post(this::deliver);
	}

	public BDLocation getLastKnownLocation() {
		return fix;
	}

	void deliver() {
		if (!started || fix == null)
			return;
		for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners))
			l.onReceiveLocation(fix);
	}
}
