package com.dalbevan.riding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.activity.RidingFinishActivity;
import com.dalbevan.riding.activity.riding.RecoderService;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Issue 10's steps: to the riding tab logged in, ride on fixes of the location stand-in, stop. */
class RideSteps {
	final Application app = RuntimeEnvironment.getApplication();
	MainActivity main;
	ServiceController<RecoderService> service;
	int starts;

	/** A new account, logged in from the app's start through the mine tab's login gate, on the riding tab. */
	RideSteps openRidingTab(String mobile) {
		TestRidingApplication.server().addUser(mobile, "abc123");
		main = LoginSteps.startMain();
		LoginSteps.logIn(main, mobile, "abc123");
		LoginSteps.tab(main, 1);
		// forgets the screens opened on the way (the login)
		while (shadowOf(main).getNextStartedActivity() != null);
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
		LoginSteps.await(() -> shadowOf(app).getNextStoppedService() != null);
		service.destroy();
		service = null;
		Intent next = shadowOf(main).getNextStartedActivity();
		if (next == null) return null;
		RidingFinishActivity finish = Robolectric.buildActivity(RidingFinishActivity.class, next).setup().get();
		LoginSteps.await(() -> finish.findViewById(R.id.btn_confirm).isEnabled());
		return finish;
	}

	String shown(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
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
