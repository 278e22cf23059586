package com.dalbevan.riding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.IndexActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.view.TabPageIndicator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Steps of the rent-tab tests (issue 8): the device's fix, the start to the main screen, logging in, the next screen. */
class StationSteps {

	/** The device is at lat,lng in Hangzhou from now on. */
	static void fix(double lat, double lng) {
		BDLocation here = new BDLocation();
		here.setLatitude(lat);
		here.setLongitude(lng);
		here.setCity("杭州市");
		LocationClient.setFix(here);
	}

	/** From the launcher through the guide to the main screen, on the rent tab, until the stations near the fix show. */
	static MainActivity start() {
		TestRidingApplication.server();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		((ViewPager) index.findViewById(R.id.vp_index)).setCurrentItem(3, false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(index).getNextStartedActivity())
				.setup().get();
		settle();
		// the tab searches around the second fix, one scan span after the first
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		settle();
		return main;
	}

	/** Logs in from the mine tab's login screen, then comes back to the rent tab. */
	static void login(MainActivity main, String mobile, String password) {
		TabPageIndicator tabs = (TabPageIndicator) main.findViewById(R.id.indicator);
		tabs.getChildAt(2).performClick();
		settle();
		Activity login = next(main);
		((EditText) login.findViewById(R.id.et_login_account)).setText(mobile);
		((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		settle();
		tabs.getChildAt(0).performClick();
		settle();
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
