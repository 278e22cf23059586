package com.dalbevan.riding;

import static com.dalbevan.riding.LoginSteps.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Issue 12's steps: logged in on the mine tab, the screen a tap opened, lists filled from the server. */
public class Issue12Steps {

	/** From the app's start, logged in through the mine tab's gate: the main screen on the mine tab. */
	public static MainActivity mineTab(String mobile, String password) {
		MainActivity main = LoginSteps.startMain();
		LoginSteps.logIn(main, mobile, password);
		return main;
	}

	/** The screen (ContentActivity) that the activity started last, built from a copy of its intent as the system makes one. */
	public static ContentActivity next(Activity from) {
		Parcel p = Parcel.obtain();
		shadowOf(from).getNextStartedActivity().writeToParcel(p, 0);
		p.setDataPosition(0);
		Intent in = Intent.CREATOR.createFromParcel(p);
		p.recycle();
		return Robolectric.buildActivity(ContentActivity.class, in).setup().get();
	}

	/** The screen's pull-to-refresh list once it holds n rows from the server (plus its header and footer). */
	public static ListView rows(Activity a, int n) {
		ListView lv = (ListView) a.findViewById(android.R.id.list);
		await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n + 2);
		return lv;
	}

	/** Row i of such a list (its header is row 0). */
	public static View row(ListView lv, int i) {
		return lv.getAdapter().getView(i + 1, null, lv);
	}

	/** Taps row i of such a list. */
	public static void tapRow(ListView lv, int i) {
		lv.performItemClick(row(lv, i), i + 1, i + 1);
		LoginSteps.idle();
	}

	public static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	public static String text(Activity in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	/** As LoginSteps.await, with the clock moving too (the image loader hands pictures over 100 ms later). */
	public static void awaitTicking(Callable<Boolean> done) {
		await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return done.call();
		});
	}
}
