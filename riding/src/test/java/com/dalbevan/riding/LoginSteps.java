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
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.IndexActivity;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.activity.RegistrationActivity;
import com.dalbevan.riding.fragment.FindPasswordFrament;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TabPageIndicator;
import com.dalbevan.riding.view.TitleView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 6's steps: from the app's start to the main screen, the login gate of the mine tab, logging in, waiting for replies. */
public class LoginSteps {

	/** The main screen's controller, to pause and resume it while another screen is on top. */
	public static ActivityController<MainActivity> mainController;

	/** IndexActivity, through its guide pages, to the main screen (nobody logged in). */
	public static MainActivity startMain() {
		Contents.user = null;
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		((ViewPager) index.findViewById(R.id.vp_index)).setCurrentItem(3, false);
		Intent next = shadowOf(index).getNextStartedActivity();
		mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
		return mainController.get();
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

	/** From the app's start through the login gate to the registration screen (its title right). */
	public static RegistrationActivity openRegistration() {
		LoginActivity login = openLoginGate(startMain());
		((TitleView) login.findViewById(R.id.title)).tvRight.performClick();
		Intent in = shadowOf(login).getNextStartedActivity();
		assertTrue(login.isFinishing());
		return Robolectric.buildActivity(RegistrationActivity.class, in).setup().get();
	}

	/** The login screen's "forgot password" link: the screen it starts for a result, built. */
	public static ContentActivity openFindPassword(LoginActivity login) {
		click(login.findViewById(R.id.tv_findPassword));
		Intent in = shadowOf(login).getNextStartedActivityForResult().intent;
		assertEquals(FindPasswordFrament.class.getName(), in.getStringExtra("class_name"));
		return Robolectric.buildActivity(ContentActivity.class, in).setup().get();
	}

	/** Taps the button that asks for an SMS code and waits for the server's answer (a toast). */
	public static void askSmsCode(android.app.Activity a) {
		ShadowToast.reset();
		a.findViewById(R.id.btn_get_sms).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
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

	/** An SMS with the text arrives (the system's SMS_RECEIVED broadcast). */
	public static void receiveSms(android.app.Activity a, String text) {
		a.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { smsPdu(text) }));
		idle();
	}

	/** A GSM SMS-DELIVER PDU of the text (UCS-2) from a made-up sender. */
	public static byte[] smsPdu(String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
		byte[] head = { 0x00, 0x04, 0x0B, (byte) 0x91, 0x31, 0x58, 0x00, 0x00, 0x00, (byte) 0xF0, 0x00, 0x08,
				0x62, 0x21, 0x51, 0x71, (byte) 0x81, 0x05, 0x00, (byte) ud.length };
		pdu.write(head, 0, head.length);
		pdu.write(ud, 0, ud.length);
		return pdu.toByteArray();
	}
}
