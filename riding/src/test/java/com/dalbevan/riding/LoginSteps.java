package com.dalbevan.riding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.IndexActivity;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TabPageIndicator;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Issue 6's steps: from the app's start to the main screen, the login gate of the mine tab, logging in, waiting for replies. */
public class LoginSteps {

	/** IndexActivity, through its guide pages, to the main screen (nobody logged in). */
	public static MainActivity startMain() {
		Contents.user = null;
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		((ViewPager) index.findViewById(R.id.vp_index)).setCurrentItem(3, false);
		Intent next = shadowOf(index).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** Taps the tab at index i of the main screen. */
	public static void tab(MainActivity main, int i) {
		((TabPageIndicator) main.findViewById(R.id.indicator)).getChildAt(i).performClick();
		idle();
	}

	/** Taps the mine tab, which asks for login: the login screen it starts, built. */
	public static LoginActivity openLoginGate(MainActivity main) {
		tab(main, 2);
		Intent in = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), in.getComponent().getClassName());
		return Robolectric.buildActivity(LoginActivity.class, in).setup().get();
	}

	/** Types the account and password into the login screen and taps the login button; waits for the reply. */
	public static void submitLogin(LoginActivity login, String account, String password) {
		type(login, R.id.et_login_account, account);
		type(login, R.id.et_login_pwd, password);
		ShadowToast.reset();
		login.findViewById(R.id.btn_login).performClick();
		await(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
	}

	/** Logs in from the mine tab's gate and hands the login screen's result back: the main screen on the mine tab. */
	public static void logIn(MainActivity main, String mobile, String password) {
		LoginActivity login = openLoginGate(main);
		submitLogin(login, mobile, password);
		assertTrue(login.isFinishing());
		returnResult(main, login);
	}

	/** Hands the result of a screen that main started for a result back to main. */
	public static void returnResult(android.app.Activity main, android.app.Activity done) {
		shadowOf(main).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		idle();
	}

	public static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static void click(View v) {
		v.performClick();
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper, with short real waits while the loopback server answers, until done holds (10 s at most). */
	public static void await(Callable<Boolean> done) {
		try {
			for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
				idle();
				if (done.call()) return;
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("no reply in 10 s");
	}
}
