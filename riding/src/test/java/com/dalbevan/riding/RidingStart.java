/*
 * Walks the riding app from its launcher as a user would and prints the text of every screen it
 * reaches, without asserting anything. The Baidu location fix is set first, then the launcher's
 * guide pages are paged through one by one, and the MainActivity the launcher started is built
 * from its intent. Each tab is then clicked, and any screen a tab starts is built and printed as
 * well. settle lets the main looper and the server's replies run between steps, and print/texts
 * turn visible views into one line per screen.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.settle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.IndexActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.view.TabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the riding app as a user does, against the replacement server (TestRidingApplication starts it):
 * the launcher IndexActivity, its guide pages to the main screen, then each tab; prints what each screen
 * shows. Run it with: mvn -B -q -pl riding -am test -Dtest=RidingStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class RidingStart {

	@Test
	public void start() throws Exception {
		// Prints the server URL, so the requests seen in the output can be matched to it.
		System.out.println("replacement server: " + TestRidingApplication.server().baseUrl());
		// the device is at a station square in Hangzhou
		BDLocation here = new BDLocation();
		here.setLatitude(30.2745);
		here.setLongitude(120.1555);
		here.setCity("杭州市");
		here.setLocType(BDLocation.TypeGpsLocation);
		// Every later location scan reports this GPS fix from the Hangzhou station square.
		LocationClient.setFix(here);

		Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		settle(300);
		// Each guide page is made current in turn, and only the on-screen page is printed, since
		// texts skips the pages beside it.
		ViewPager pages = (ViewPager) index.findViewById(R.id.vp_index);
		for (int i = 0; i < pages.getAdapter().getCount(); i++) {
			pages.setCurrentItem(i, false);
			settle(100);
			print("guide page " + (i + 1) + " of " + pages.getAdapter().getCount(), index);
		}
		// The launcher has started the main screen by the time its last guide page is shown; the
		// main screen is built from that same intent.
		Intent next = shadowOf(index).getNextStartedActivity();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
		// A long settle lets the main screen's first server loads and location scans finish before
		// any tab is read.
		settle(4000);
		TabPageIndicator tabs = (TabPageIndicator) main.get().findViewById(R.id.indicator);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).performClick();
			settle(1500);
			print("main screen, tab " + ((TextView) tabs.getChildAt(i)).getText(), main.get());
			// A tab may start another screen, such as a login gate; it is taken from the record,
			// built and printed alongside the tab.
			Intent opened = shadowOf(main.get()).getNextStartedActivity();
			if (opened != null) {
				Activity gate = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
						.asSubclass(Activity.class), opened).setup().get();
				settle(300);
				print("opened from tab " + ((TextView) tabs.getChildAt(i)).getText(), gate);
			}
		}
	}

	/**
	 * Prints one line per screen: the screen's visible texts, then those of the latest dialog, if
	 * it is still showing.
	 */
	static void print(String screen, Activity activity) {
		StringBuilder sb = new StringBuilder();
		texts(activity.getWindow().getDecorView(), sb);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			sb.append(" | dialog:");
			texts(dialog.getWindow().getDecorView(), sb);
		}
		System.out.println("[" + screen + "]" + sb);
	}

	/** The texts of the views on the screen (a page of a pager beside the shown one is not). */
	static void texts(View v, StringBuilder sb) {
		// A view with no visible rect on screen is left out together with its whole subtree; this
		// is how a pager's neighbouring pages are skipped even though they are attached.
		if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence text = ((TextView) v).getText();
			// An empty EditText contributes its hint instead, so blank form fields still show what
			// they ask for.
			if (text.length() == 0 && v instanceof EditText) {
				text = ((EditText) v).getHint();
			}
			if (text != null && text.length() > 0) {
				sb.append(" \"").append(text).append('"');
			}
		}
		// Children are visited depth-first in child order, so texts come out roughly in layout
		// order.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
