package com.dalbevan.riding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.util.AppUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Issue 8's steps: the device's fix, a fresh start to the rent tab, the next screen, the map's markers. */
class StationSteps {

	/** The device is at lat,lng in Hangzhou from now on. */
	static void fix(double lat, double lng) {
		BDLocation here = new BDLocation();
		here.setLatitude(lat);
		here.setLongitude(lng);
		here.setCity("杭州市");
		LocationClient.setFix(here);
	}

	/** A fresh start (nobody logged in) from the launcher to the main screen's rent tab, until the stations near the fix show. */
	static MainActivity start() {
		AppUtil.clear(RuntimeEnvironment.getApplication());
		MainActivity main = LoginSteps.startMain();
		settle();
		// the tab searches around the second fix, one scan span after the first
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		settle();
		return main;
	}

	/** The screen that a opened last, started. */
	static Activity next(Activity a) {
		Intent in = shadowOf(a).getNextStartedActivity();
		try {
			return Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class),
					in).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static ContentActivity nextContent(Activity a) {
		return (ContentActivity) next(a);
	}

	/** The markers on the map of screen a. */
	static List<Marker> markers(Activity a) {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay o : ((MapView) a.findViewById(R.id.map_view)).getMap().getOverlays())
			if (o instanceof Marker)
				markers.add((Marker) o);
		return markers;
	}

	/** Runs the main looper while the replacement server's answers come in. */
	static void settle() {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
