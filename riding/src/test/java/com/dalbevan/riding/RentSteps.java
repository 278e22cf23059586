package com.dalbevan.riding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.dalbevan.riding.activity.CaptureActivity;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.IndexActivity;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.gson.entity.BaseEntity;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TabPageIndicator;
import com.dalbevan.riding.view.TitleView;
import com.dalbevan.zensaren.bluetooth.CRC16;
import com.google.zxing.client.android.Intents;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Steps the rent and rental tests share (issue 9): the app from its launcher, logging in, scanning a code. */
public class RentSteps {

	/** Runs the main looper, with short real waits while the loopback server or the pier answers, until c holds. */
	public static void until(BooleanSupplier c) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (c.getAsBoolean()) return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue(c.getAsBoolean());
	}

	/** The launcher, through the guide pages, to the main screen; like a new process, with nobody logged in. */
	public static MainActivity start() {
		Contents.clear();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		((ViewPager) index.findViewById(R.id.vp_index)).setCurrentItem(3, false);
		return next(index, MainActivity.class);
	}

	/** The screen the activity started last, which must be a cls, set up. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent in = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), in.getComponent().getClassName());
		return Robolectric.buildActivity(cls, in).setup().get();
	}

	/** The login screen that from opened logs the user in, and from gets its result. */
	public static void logIn(Activity from, String mobile, String password) {
		Intent in = shadowOf(from).peekNextStartedActivity();
		LoginActivity login = next(from, LoginActivity.class);
		((EditText) login.findViewById(R.id.et_login_account)).setText(mobile);
		((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		until(login::isFinishing);
		shadowOf(from).receiveResult(in, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A new user with this balance, logged in from the mine tab, which asks for the login. */
	public static MainActivity loggedIn(StubServer server, String mobile, double balance) {
		server.addUser(mobile, "abc123");
		server.setBalance(mobile, balance);
		MainActivity main = start();
		((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2, false);
		logIn(main, mobile, "abc123");
		return main;
	}

	/** The bike screen a scanned code opened, once it shows the bike. */
	public static ContentActivity bike(MainActivity main, String code) {
		ContentActivity info = next(scan(main, code), ContentActivity.class);
		until(() -> ((TextView) info.findViewById(R.id.tv_station_name)).getText().length() > 0);
		return info;
	}

	/** With the agreement ticked, the bike screen's button rents (or returns) the bike. */
	public static void confirm(ContentActivity info) {
		((CheckBox) info.findViewById(R.id.checkBox1)).setChecked(true);
		info.findViewById(R.id.btn_rent).performClick();
	}

	/** The dialog of this class that is shown last, once it is. */
	public static <T extends Dialog> T dialog(Class<T> cls) {
		until(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return cls.cast(ShadowDialog.getLatestDialog());
	}

	/** The text of the view with this id in the dialog. */
	public static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** The scanner opened from the rent tab's title reads text; the scanner screen is returned. */
	public static CaptureActivity scan(MainActivity main, String text) {
		((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0, false);
		((TitleView) main.findViewById(R.id.title)).btnLeft.performClick();
		CaptureActivity capture = next(main, CaptureActivity.class);
		Intent camera = shadowOf(capture).getNextStartedActivity();
		shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
		shadowOf(Looper.getMainLooper()).idle();
		return capture;
	}

	/** A code of the URL form, its query signed with the check value k. */
	public static String code(String query) {
		return "https://qr.example/p?" + query + "&k=" + CRC16.Bytes2HexString(CRC16.caluCRC2Byte(query.getBytes()));
	}

	/** The rows of a list screen, once it shows some. */
	public static ListView list(ContentActivity a) {
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		until(() -> rows(lv) > 0);
		return lv;
	}

	public static int rows(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The mine tab's operation row with this title opens its screen. */
	public static ContentActivity mine(MainActivity main, String row) {
		TabPageIndicator tabs = (TabPageIndicator) main.findViewById(R.id.indicator);
		tabs.getChildAt(0).performClick();
		tabs.getChildAt(2).performClick();
		ListView ops = (ListView) main.findViewById(R.id.lv_operation);
		until(() -> at(ops, row) >= 0);
		ops.performItemClick(null, at(ops, row), 0);
		return next(main, ContentActivity.class);
	}

	public static int at(ListView ops, String row) {
		for (int i = 0; i < ops.getCount(); i++) if (row.equals(((BaseEntity) ops.getItemAtPosition(i)).no)) return i;
		return -1;
	}
}
