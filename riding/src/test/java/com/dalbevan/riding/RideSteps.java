package com.dalbevan.riding;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.IndexActivity;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.activity.RidingFinishActivity;
import com.dalbevan.riding.activity.riding.RecoderService;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TabPageIndicator;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Steps of the ride tests (issue 10): log in, open the riding tab, ride on fixes of the location stand-in. */
class RideSteps {
	final Application app = RuntimeEnvironment.getApplication();
	MainActivity main;
	ServiceController<RecoderService> service;
	int starts;

	/** Signs a new account in through the login screen. */
	static void login(String mobile) {
		TestRidingApplication.server().addUser(mobile, "abc123");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_account)).setText(mobile);
		((EditText) login.findViewById(R.id.et_login_pwd)).setText("abc123");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> Contents.user != null);
	}

	/** From the launcher through the guide to the main screen's riding tab. */
	RideSteps openRidingTab() {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		((ViewPager) index.findViewById(R.id.vp_index)).setCurrentItem(3, false);
		main = Robolectric.buildActivity(MainActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
		((TabPageIndicator) main.findViewById(R.id.indicator)).getChildAt(1).performClick();
		idle(0);
		return this;
	}

	/** The start/pause button; a start also runs the service it starts, as the system would. */
	void tapStartPause() {
		main.findViewById(R.id.tb_controller).performClick();
		if (shadowOf(app).getNextStartedService() != null) {
			if (service == null) service = Robolectric.buildService(RecoderService.class).create();
			service.startCommand(0, ++starts);
		}
		idle(0);
	}

	/** Where the device is from now on, at a speed in km/h; the next scan (3 s) delivers it. */
	void fix(double lat, double lng, float kmh) {
		BDLocation l = new BDLocation();
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setSpeed(kmh);
		LocationClient.setFix(l);
		idle(3);
	}

	/** The title's stop; the service is stopped after its reply. Returns the screen it opened, or null. */
	RidingFinishActivity stop() {
		main.findViewById(R.id.tv_left).performClick();
		waitFor(() -> shadowOf(app).getNextStoppedService() != null);
		service.destroy();
		service = null;
		Intent next = shadowOf(main).getNextStartedActivity();
		if (next == null) return null;
		RidingFinishActivity finish = Robolectric.buildActivity(RidingFinishActivity.class, next).setup().get();
		waitFor(() -> finish.findViewById(R.id.btn_confirm).isEnabled());
		return finish;
	}

	String shown(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Idles the main looper, with short real waits for the server and the app's own threads, until the condition holds. */
	static void waitFor(BooleanSupplier done) {
		boolean met = done.getAsBoolean();
		for (int i = 0; i < 200 && !met; i++) {
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
			met = done.getAsBoolean();
		}
		assertTrue(met);
	}

	/** Waits out the rest of the current second, so that the next fix is made after it (times are to the second). */
	static void nextSecond() {
		try {
			Thread.sleep(1000 - System.currentTimeMillis() % 1000 + 20);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
