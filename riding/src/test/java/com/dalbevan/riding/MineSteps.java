package com.dalbevan.riding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.IndexActivity;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TabPageIndicator;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Steps of the mine-tab tests (issue 7): the app's start to the mine tab, logged in through the login screen. */
public class MineSteps {

	/** Idles the main looper, with short real waits for the loopback server, until done is true (10 s at most). */
	public static void idleUntil(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!done.call()) throw new AssertionError("no answer in time");
	}

	/** The app from its launcher to the main screen, on the mine tab, logged in as mobile (seeded on the server). */
	public static MainActivity mineTab(String mobile, String password) throws Exception {
		Contents.clear(); // a fresh start: nobody logged in
		ViewPager guide = (ViewPager) Robolectric.buildActivity(IndexActivity.class).setup().get().findViewById(R.id.vp_index);
		guide.setCurrentItem(3, false);
		Intent next = shadowOf((Activity) guide.getContext()).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		((TabPageIndicator) main.findViewById(R.id.indicator)).getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the tab needs a login: the login screen opens for a result
		ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
		((EditText) screen.findViewById(R.id.et_login_account)).setText(mobile);
		((EditText) screen.findViewById(R.id.et_login_pwd)).setText(password);
		screen.findViewById(R.id.btn_login).performClick();
		idleUntil(() -> screen.isFinishing());
		shadowOf(main).receiveResult(login.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Opens the screen the activity started last, as the user sees it. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent in = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), in.getComponent().getClassName());
		return Robolectric.buildActivity(cls, in).setup().get();
	}

	/** Pulls the list down from its top (fromEnd false) or up from its end, as a finger does, and lets go. */
	public static void pull(View list, boolean fromEnd) {
		float x = list.getWidth() / 2f, y = list.getHeight() / 2f, step = fromEnd ? -40 : 40;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 3; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + 3 * step, 0));
	}

	/** Scrolls the list to show row position, as a finger does before a pull. */
	public static void scrollTo(ListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays it out
	}

	/** Taps row position of a list as a user does. */
	public static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}
}
