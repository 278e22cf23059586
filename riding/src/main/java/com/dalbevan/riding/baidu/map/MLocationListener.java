/*
 * Turns each non-null location fix from the location SDK into an Observable notification that
 * passes the BDLocation to every observer.
 */
package com.dalbevan.riding.baidu.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.Observable;

public class MLocationListener extends Observable implements
		BDLocationListener {

	@Override
	public void notifyObservers(Object data) {
		super.notifyObservers(data);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// Observable notifies only after setChanged and clears the flag once it has notified,
			// so this call is needed on every fix.
			setChanged();
			notifyObservers(location);
		}
	}
}
