/*
 * Static steps shared by the riding tests, built on Robolectric with a paused main looper that the
 * tests drive by hand. The steps compose: startToMain builds the launcher and the main screen and
 * keeps mainController; tab, open and next move between screens; logIn chains openLogin,
 * submitLogin, await and returnResult. Waits mix looper idling with short real sleeps, because
 * server replies come in from outside the looper. Beyond these, the class fakes the device's
 * WeChat package and PNG encoding for shares, and RideRecording keeps one ride's screen, service
 * and start count across its steps.
 */
package com.dalbevan.riding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.CaptureActivity;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.IndexActivity;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.activity.RegistrationActivity;
import com.dalbevan.riding.activity.RidingFinishActivity;
import com.dalbevan.riding.activity.riding.RecoderService;
import com.dalbevan.riding.fragment.FindPasswordFrament;
import com.dalbevan.riding.gson.entity.BaseEntity;
import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TabPageIndicator;
import com.dalbevan.riding.view.TitleView;
import com.google.zxing.client.android.Intents;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowToast;

/**
 * The riding app's test steps: its start to the main screen, logging in, the screens a user opens, lists, waits for
 * the replacement server, renting by a scanned code, the rent tab's stations, a ride recorded, WeChat on the device.
 */
public class RidingSteps {

	/** The main screen's controller, to pause and resume it while another screen is on top. */
	public static ActivityController<MainActivity> mainController;

	/** The launcher, through its guide pages, to the main screen; like a new process, with nobody logged in. */
	public static MainActivity startToMain() {
		// Contents.clear() runs first, so each start behaves like a fresh process.
		Contents.clear();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		ViewPager guide = (ViewPager) index.findViewById(R.id.vp_index);
		// Jumping straight to the last guide page makes the launcher start the main screen; the
		// assertion below checks that this happened.
		guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
		Intent in = shadowOf(index).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), in.getComponent().getClassName());
		mainController = Robolectric.buildActivity(MainActivity.class, in).setup();
		return mainController.get();
	}

	/** A fresh start (nobody logged in, nothing saved) to the main screen's rent tab, until the stations near the fix show. */
	public static MainActivity startAtStations() {
		// Clears saved app data as well, unlike startToMain, so nothing from an earlier test is
		// carried over.
		AppUtil.clear(RuntimeEnvironment.getApplication());
		MainActivity main = startToMain();
		settle(800);
		// the tab searches around the second fix, one scan span after the first
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		settle(800);
		return main;
	}

	/** The app from its start to the main screen, on the mine tab, logged in at its gate as mobile (seeded on the server). */
	public static MainActivity mineTab(String mobile, String password) {
		MainActivity main = startToMain();
		tab(main, 2);
		logIn(main, mobile, password);
		return main;
	}

	/** A new account with this password, logged in on the mine tab as mineTab does. */
	public static MainActivity newUserOnMineTab(String mobile, String password) {
		TestRidingApplication.server().addUser(mobile, password);
		return mineTab(mobile, password);
	}

	/** A new account with this balance and the password abc123, logged in on the mine tab as mineTab does. */
	public static MainActivity newUserOnMineTab(String mobile, double balance) {
		TestRidingApplication.server().addUser(mobile, "abc123");
		TestRidingApplication.server().setBalance(mobile, balance);
		return mineTab(mobile, "abc123");
	}

	/** Taps the tab at index i of the main screen. */
	public static void tab(MainActivity main, int i) {
		((TabPageIndicator) main.findViewById(R.id.indicator)).getChildAt(i).performClick();
		// Idling lets the tab change and anything it posted run before the caller looks.
		idle();
	}

	/** Taps the mine tab, which asks for login: the login screen it starts, built. */
	public static LoginActivity openLoginGate(MainActivity main) {
		tab(main, 2);
		return openLogin(main);
	}

	/** The login screen that from started for a result, built. */
	public static LoginActivity openLogin(Activity from) {
		// The login screen must have been started for a result, which openLoginGate and logIn
		// depend on.
		assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivityForResult().intent.getComponent().getClassName());
		return next(from, LoginActivity.class);
	}

	/** Logs in on the login screen that from started for a result, once it closes, and hands its result back to from. */
	public static void logIn(Activity from, String mobile, String password) {
		LoginActivity login = openLogin(from);
		submitLogin(login, mobile, password);
		await(login::isFinishing);
		// Without handing back the result, the caller's onActivityResult would never run and it
		// would stay signed out.
		returnResult(from, login);
	}

	/** Types the account and password into the login screen and taps the login button; waits for the reply. */
	public static void submitLogin(LoginActivity login, String account, String password) {
		type(login, R.id.et_login_account, account);
		type(login, R.id.et_login_pwd, password);
		// Toasts are reset first, so only a toast from this attempt ends the wait below.
		ShadowToast.reset();
		login.findViewById(R.id.btn_login).performClick();
		// Ends on either outcome: the login screen finishing on success, or a toast on failure.
		await(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
	}

	/** Hands the result of a screen that main started for a result back to main. */
	public static void returnResult(Activity main, Activity done) {
		// The done screen's own intent is passed as the request, together with the result code and
		// data it set.
		shadowOf(main).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		idle();
	}

	/** From the app's start through the login gate to the registration screen (its title right). */
	public static RegistrationActivity openRegistration() {
		LoginActivity login = openLoginGate(startToMain());
		((TitleView) login.findViewById(R.id.title)).tvRight.performClick();
		// The title's right button closes the login screen as it starts the registration screen.
		assertTrue(login.isFinishing());
		return next(login, RegistrationActivity.class);
	}

	/** The login screen's "forgot password" link: the screen it starts for a result, built. */
	public static ContentActivity openFindPassword(LoginActivity login) {
		click(login.findViewById(R.id.tv_findPassword));
		// ContentActivity hosts a fragment named by its class_name extra; the check is that it
		// names FindPasswordFrament.
		assertEquals(FindPasswordFrament.class.getName(),
				shadowOf(login).getNextStartedActivityForResult().intent.getStringExtra("class_name"));
		return next(login, ContentActivity.class);
	}

	/** Taps the button that asks for an SMS code and waits for the server's answer (a toast). */
	public static void askSmsCode(Activity a) {
		ShadowToast.reset();
		a.findViewById(R.id.btn_get_sms).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
	}

	/** An SMS with the text arrives (the system's SMS_RECEIVED broadcast), as a GSM SMS-DELIVER PDU (UCS-2) from a made-up sender. */
	public static void receiveSms(Activity a, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// The header is followed by the text as UTF-16BE, and the last header byte holds its byte
		// count; for example, "1234" gives 8 bytes.
		byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
		// The byte count is cast to a byte, so texts longer than 127 characters (over 255 bytes)
		// wrap that length.
		byte[] head = { 0x00, 0x04, 0x0B, (byte) 0x91, 0x31, 0x58, 0x00, 0x00, 0x00, (byte) 0xF0, 0x00, 0x08,
				0x62, 0x21, 0x51, 0x71, (byte) 0x81, 0x05, 0x00, (byte) ud.length };
		pdu.write(head, 0, head.length);
		pdu.write(ud, 0, ud.length);
		a.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() }));
		idle();
	}

	/** The screen that from started last, built from a copy of its intent as the system makes one, and shown. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		// Takes the next started intent off the record, so two calls to next in a row see two
		// different starts.
		Intent in = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", in);
		// A round trip through a Parcel gives the new screen a copy rather than the sender's
		// Intent object, and fails here on extras a device could not deliver.
		Parcel p = Parcel.obtain();
		in.writeToParcel(p, 0);
		p.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(p);
		p.recycle();
		try {
			return (T) Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), copy)
					.setup().get();
		} catch (ClassNotFoundException e) {
			// An unknown class name fails the test, rather than surfacing as a checked exception.
			throw new AssertionError(e);
		}
	}

	/** The screen that from started last, which must be a cls, as next builds it. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Only peeks at the started intent, so next can still take it afterwards.
		assertEquals(cls.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
		return next(from);
	}

	/** Taps the view with this id: the screen it opens, built. */
	public static <T extends Activity> T open(Activity from, int id) {
		click(from.findViewById(id));
		return next(from);
	}

	/** Types text into the field with this id. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Taps the view and lets the main looper run what the tap posted. */
	public static void click(View v) {
		v.performClick();
		idle();
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper with its clock moved on by seconds. */
	public static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Idles the main looper, with short real waits while the loopback server or the pier answers, until done holds (10 s at most). */
	public static void await(Callable<Boolean> done) {
		try {
			// The loop idles, checks, then sleeps 20 ms, with a 10 s deadline, which gives about
			// 500 checks at most.
			for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
				idle();
				if (done.call()) return;
			}
		} catch (Exception e) {
			// An exception from done fails the test at once, without retrying.
			throw new AssertionError(e);
		}
		throw new AssertionError("no reply in 10 s");
	}

	/** As await, with the clock moving 100 ms at each look too (the image loader hands pictures over 100 ms later). */
	public static void awaitMovingClock(Callable<Boolean> done) {
		await(() -> {
			// Each check first moves the looper clock on 100 ms, so work posted with a delay
			// becomes due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return done.call();
		});
	}

	/** Lets the main looper run, and the answers of the server come in, for about ms. */
	public static void settle(long ms) {
		try {
			// Runs ms/20 rounds of idle plus sleep; for example, settle(300) gives 15 rounds, and
			// ms of 0 or less gives none.
			for (long t = 0; t < ms; t += 20) {
				idle();
				Thread.sleep(20);
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// A final idle runs whatever the last sleep let arrive.
		idle();
	}

	/** The row view at position of a list (a pull-to-refresh list's header is position 0). */
	public static View row(ListView list, int position) {
		// Passes a null convertView, so a new row view is built and the returned view is not the
		// one on screen.
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the row at position of a list as a user does. */
	public static void tapRow(ListView list, int position) {
		// The position is passed as both the row's position and its id.
		list.performItemClick(row(list, position), position, position);
		idle();
	}

	/** The text of the view with this id in a view, a screen or a dialog. */
	public static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	public static String text(Activity in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	public static String text(Dialog in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	/** How many rows a list shows, its headers and footers left out. */
	public static int rows(ListView list) {
		// A missing adapter counts as 0 rows; for example, a count of 7 with one header and one
		// footer gives 5.
		return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The screen's pull-to-refresh list, once it shows rows from the server. */
	public static ListView list(Activity a) {
		ListView list = (ListView) a.findViewById(android.R.id.list);
		await(() -> rows(list) > 0);
		return list;
	}

	/** The screen's pull-to-refresh list once it holds n rows from the server (plus its header and footer). */
	public static ListView list(Activity a, int n) {
		ListView list = (ListView) a.findViewById(android.R.id.list);
		// Compares the adapter's count, which includes the header and footer, so n rows mean a
		// count of n+2.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == n + 2);
		return list;
	}

	/** Scrolls the list to show row position, as a finger does before a pull. */
	public static void scrollTo(ListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays it out
	}

	/** Pulls the list down from its top (fromEnd false) or up from its end, as a finger does, and lets go. */
	public static void pull(View list, boolean fromEnd) {
		// Moves 40 px per step, down for a pull from the top or up for a pull from the end,
		// starting at the middle of the view.
		float x = list.getWidth() / 2f, y = list.getHeight() / 2f, step = fromEnd ? -40 : 40;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Three moves at 10 ms apart carry the finger 120 px, and it lifts at the last point after
		// 50 ms.
		for (int i = 1; i <= 3; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + 3 * step, 0));
	}

	/** The mine tab's operation row with this title opens its screen. */
	public static ContentActivity openMineRow(MainActivity main, String row) {
		// Taps another tab first, then the mine tab again.
		tab(main, 0);
		tab(main, 2);
		ListView ops = (ListView) main.findViewById(R.id.lv_operation);
		// Rows come from the server, so the test waits until one whose no field equals row is
		// listed.
		await(() -> at(ops, row) >= 0);
		ops.performItemClick(null, at(ops, row), 0);
		return next(main, ContentActivity.class);
	}

	static int at(ListView ops, String row) {
		// Matches on the entity's no field, not on a shown text, and returns -1 when no row
		// matches.
		for (int i = 0; i < ops.getCount(); i++) if (row.equals(((BaseEntity) ops.getItemAtPosition(i)).no)) return i;
		return -1;
	}

	/** The scanner opened from the rent tab's title reads text; the scanner screen is returned. */
	public static CaptureActivity scan(MainActivity main, String text) {
		((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(0, false);
		((TitleView) main.findViewById(R.id.title)).btnLeft.performClick();
		CaptureActivity capture = next(main, CaptureActivity.class);
		// The scanner screen starts a camera screen; the code comes back as that screen's result.
		Intent camera = shadowOf(capture).getNextStartedActivity();
		shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
		idle();
		return capture;
	}

	/** The bike screen a scanned code opened, once it shows the bike. */
	public static ContentActivity bike(MainActivity main, String code) {
		ContentActivity info = next(scan(main, code), ContentActivity.class);
		// An empty station name means the bike's details haven't arrived yet.
		await(() -> text(info, R.id.tv_station_name).length() > 0);
		return info;
	}

	/** With the agreement ticked, the bike screen's button rents (or returns) the bike. */
	public static void confirm(ContentActivity info) {
		((CheckBox) info.findViewById(R.id.checkBox1)).setChecked(true);
		info.findViewById(R.id.btn_rent).performClick();
	}

	/** The dialog of this class that is shown last, once it is. */
	public static <T extends Dialog> T dialog(Class<T> cls) {
		// Waits until the latest dialog is both of this class and showing, so an older dialog of
		// another type does not end the wait.
		await(() -> cls.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return cls.cast(ShadowDialog.getLatestDialog());
	}

	/** The device is at lat,lng in Hangzhou from now on. */
	public static void fix(double lat, double lng) {
		// Sets only the coordinates and city; unlike RidingStart, no location type is set.
		BDLocation here = new BDLocation();
		here.setLatitude(lat);
		here.setLongitude(lng);
		here.setCity("杭州市");
		LocationClient.setFix(here);
	}

	/** The markers on the map of screen a. */
	public static List<Marker> markers(Activity a) {
		List<Marker> markers = new ArrayList<Marker>();
		// Keeps only the Marker overlays, so polylines and other overlays are left out.
		for (Overlay o : ((MapView) a.findViewById(R.id.map_view)).getMap().getOverlays())
			if (o instanceof Marker)
				markers.add((Marker) o);
		return markers;
	}

	/** Installs WeChat on the device: the package com.tencent.mm signed with the certificate the WeChat SDK checks (its own copy). */
	public static void installWeChat() throws Exception {
		// The certificate is read from the SDK class's private static field, so the installed
		// package always matches whatever the SDK checks.
		Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		cert.setAccessible(true);
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.signatures = new Signature[] { new Signature((String) cert.get(null)) };
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
	}

	/** The request that the WeChat SDK handed to WeChat last (the intent it started), read back as the SDK reads it. */
	public static SendMessageToWX.Req weChatReq() {
		Intent sent;
		// Every started activity is taken off the record until one in WeChat's package is found,
		// so earlier starts are dropped; returns null when none is found.
		while ((sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			if ("com.tencent.mm".equals(sent.getComponent().getPackageName()))
				return new SendMessageToWX.Req(sent.getExtras());
		return null;
	}

	/**
	 * The device's PNG encoder: Robolectric's bitmaps write their raw pixels for PNG, far above the thumb size
	 * WeChat takes, so the shares' thumbs are encoded as a device does.
	 */
	@Implements(Bitmap.class)
	public static class PngEncoder extends ShadowLegacyBitmap {
		@RealObject
		Bitmap real;

		@Implementation
		protected boolean compress(Bitmap.CompressFormat format, int quality, OutputStream stream) {
			// Only PNG is re-encoded; every other format goes to Robolectric's own compress.
			if (format != Bitmap.CompressFormat.PNG)
				return super.compress(format, quality, stream);
			// Pixels are copied one by one as ARGB into a BufferedImage, which ImageIO then writes
			// as a real, compressed PNG.
			BufferedImage image = new BufferedImage(real.getWidth(), real.getHeight(), BufferedImage.TYPE_INT_ARGB);
			for (int x = 0; x < real.getWidth(); x++)
				for (int y = 0; y < real.getHeight(); y++)
					image.setRGB(x, y, real.getPixel(x, y));
			try {
				// ImageIO returns false when it has no PNG writer, and an IOException also gives
				// false, just as a failed compress does.
				return ImageIO.write(image, "png", stream);
			} catch (IOException e) {
				return false;
			}
		}
	}

	/** A ride on the riding tab, logged in: started and paused, on fixes of the location stand-in, stopped. */
	static class RideRecording {
		final Application app = RuntimeEnvironment.getApplication();
		MainActivity main;
		ServiceController<RecoderService> service;
		/**
		 * Counts service starts, so each startCommand gets a new start id: 1, 2, and so on.
		 */
		int starts;

		/** A new account, logged in from the app's start through the mine tab's login gate, on the riding tab. */
		RideRecording openRidingTab(String mobile) {
			main = newUserOnMineTab(mobile, "abc123");
			tab(main, 1);
			// forgets the screens opened on the way (the login)
			while (shadowOf(main).getNextStartedActivity() != null);
			return this;
		}

		/** The start/pause button; a start also runs the service it starts, as the system would. */
		void tapStartPause() {
			main.findViewById(R.id.tb_controller).performClick();
			// The click only records a service start, so the service is built once and sent a
			// command for each recorded start.
			if (shadowOf(app).getNextStartedService() != null) {
				if (service == null) service = Robolectric.buildService(RecoderService.class).create();
				service.startCommand(0, ++starts);
			}
			// Runs what is due without moving the clock.
			idle(0);
		}

		/** Where the device is from now on, at a speed in km/h; the next scan (3 s) delivers it. */
		void fix(double lat, double lng, float kmh) {
			BDLocation l = new BDLocation();
			l.setLatitude(lat);
			l.setLongitude(lng);
			l.setSpeed(kmh);
			LocationClient.setFix(l);
			// Moves the looper clock 3 s, one scan period, so the new fix is delivered.
			idle(3);
		}

		/** The title's stop; the service is stopped after its reply. Returns the screen it opened, or null. */
		RidingFinishActivity stop() {
			main.findViewById(R.id.tv_left).performClick();
			// The service stop comes after the server's reply, so the test waits for it before
			// destroying the service.
			await(() -> shadowOf(app).getNextStoppedService() != null);
			service.destroy();
			service = null;
			// Returns null when the stop opened no screen.
			if (shadowOf(main).peekNextStartedActivity() == null) return null;
			RidingFinishActivity finish = next(main, RidingFinishActivity.class);
			// The confirm button is enabled only once the finish screen has its figures.
			await(() -> finish.findViewById(R.id.btn_confirm).isEnabled());
			return finish;
		}

		String shown(int id) {
			return text(main, id);
		}

		/** Waits out the rest of the current second, so that the next fix is made after it (times are to the second). */
		static void nextSecond() {
			try {
				// Sleeps to 20 ms past the next whole second; for example, at …234 ms it sleeps
				// 1000-234+20 = 786 ms.
				Thread.sleep(1000 - System.currentTimeMillis() % 1000 + 20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
