package com.dalbevan.riding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevan.riding.activity.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Issue 7's steps: the app's start to the mine tab, logged in; screens opened, list rows, pulls. */
public class MineSteps {

	/** The app from its launcher to the main screen, on the mine tab, logged in as mobile (seeded on the server). */
	public static MainActivity mineTab(String mobile, String password) {
		MainActivity main = LoginSteps.startMain();
		LoginSteps.logIn(main, mobile, password);
		return main;
	}

	/** Opens the screen the activity started last, as the user sees it. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent in = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), in.getComponent().getClassName());
		return Robolectric.buildActivity(cls, in).setup().get();
	}

	/** Taps row position of a list as a user does. */
	public static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The text row position of a list shows in its view id. */
	public static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Scrolls the list to show row position, as a finger does before a pull. */
	public static void scrollTo(ListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays it out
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
}
