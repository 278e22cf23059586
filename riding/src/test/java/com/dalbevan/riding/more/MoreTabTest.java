/*
 * Drives the more tab of a started MainActivity in Robolectric against the test application's stub
 * server, through the RidingSteps helpers, and checks the content pages, the dial intent, the
 * update check and log out. The update check's answer lands in the static Contents.um, so each
 * test sets it to null and awaits a new value before opening tab 3; otherwise an answer left in
 * that static would satisfy the await at once. Tests that change the server's State
 * (newestVersion, minVersion) undo the change in a finally block, so it does not reach tests that
 * run after them.
 */
package com.dalbevan.riding.more;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.stubs.server.State;
import com.dalbevan.riding.TestRidingApplication;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.FileUtil;
import com.dalbevan.riding.view.RentResultDialog;
import com.dalbevan.riding.view.TitleView;
import com.dalbevan.riding.view.UpdateMessgaeDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The more tab's about, tips and agreement pages, customer-service call, log out and update check. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

	/**
	 * Runs the update path where the server's newest version (2.0.0) is above the installed one,
	 * and also visits the content pages and the call button while the main screen is up.
	 */
	@Test
	public void pagesCallAndUpdateDownload() throws Exception {
		// like a new process: no update known, and FileUtil's directories are this run's
		Contents.um = null;
		// Nulls FileUtil's static field fu by reflection, so the next FileUtil.newInstance builds
		// a fresh instance; its tmpeDir is where the downloaded apk is looked for at the end.
		Field kept = FileUtil.class.getDeclaredField("fu");
		kept.setAccessible(true);
		kept.set(null, null);
		MainActivity main = startToMain();
		// the check made when the tab was created found version 2.0.0: its row has the "new" badge
		await(() -> Contents.um != null);
		// Index 3 is the tab whose views (tv_check_update, ll_check_update, btn_logout) the rest
		// of the test reads.
		tab(main, 3);
		// getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
		// badge; it is null when there is no update, as the second test checks.
		assertNotNull(((TextView) main.findViewById(R.id.tv_check_update)).getCompoundDrawables()[2]);

		ContentActivity about = open(main, R.id.tv_about_us);
		// 1.0 is the installed version; the second test sets the server's newest version to the
		// same value to get the up-to-date answer.
		assertEquals("当前版本: 1.0", text(about, R.id.now_versions));
		((TitleView) about.findViewById(R.id.title)).btnLeft.performClick();
		// The title's left button finishes the page instead of going to another screen.
		assertTrue(about.isFinishing());
		ContentActivity tips = open(main, R.id.tv_rent_tips);
		assertEquals("租车小贴士", ((TitleView) tips.findViewById(R.id.title)).tvTitle.getText().toString());
		// Robolectric's WebView shadow only records the URL passed to loadUrl, so this checks
		// which page the activity asked for, not its content.
		assertEquals(Contents.rentTipsUrl, shadowOf((WebView) tips.findViewById(R.id.webView)).getLastLoadedUrl());
		ContentActivity agreement = open(main, R.id.tv_agreement);
		assertEquals("用户租车协议", ((TitleView) agreement.findViewById(R.id.title)).tvTitle.getText().toString());
		assertEquals(Contents.AGREEMENT_URL, shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

		click(main.findViewById(R.id.btn_call_service));
		// getNextStartedActivity removes the intent it returns, so a later call sees only
		// activities started after this one.
		Intent dial = shadowOf(main).getNextStartedActivity();
		// ACTION_DIAL only fills the dialer with the number; no call is placed and no call
		// permission is involved.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		// the known update opens at once; its download ends in the installer
		click(main.findViewById(R.id.ll_check_update));
		// getLatestDialog is the last dialog created in the test, here the one the click opened at
		// once, since Contents.um already holds the update.
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer instanceof UpdateMessgaeDialog && offer.isShowing());
		assertEquals("新版本 2.0.0", text(offer, R.id.tv_msg));
		offer.findViewById(R.id.btn_confirm).performClick();
		// A one-element array lets the lambda below store the intent, because a lambda may only
		// capture effectively final locals.
		Intent[] install = new Intent[1];
		// The download runs off the main thread, so this polls until the installer intent has been
		// started.
		await(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		// This MIME type is the Android package type, which routes the VIEW intent to the package
		// installer.
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// ZipFile throws if the file is not a zip, and the manifest entry check makes sure a whole
		// package was saved, not an error page or a partial file.
		File apk = new File(FileUtil.newInstance(main).tmpeDir, "update.apk");
		try (ZipFile zip = new ZipFile(apk)) {
			assertNotNull(zip.getEntry("META-INF/MANIFEST.MF"));
		}
	}

	@Test
	public void upToDateAndLogOut() {
		// State is the stub server's mutable data; the old newest version is kept so the finally
		// block can put it back.
		State state = TestRidingApplication.server().state();
		String newest = state.newestVersion;
		// Equal to the installed 1.0, so the check finds nothing newer.
		state.newestVersion = "1.0";
		try {
			Contents.um = null;
			MainActivity main = startToMain();
			await(() -> Contents.um != null);
			tab(main, 3);
			// With no newer version the badge slot is empty.
			assertNull(((TextView) main.findViewById(R.id.tv_check_update)).getCompoundDrawables()[2]);
			click(main.findViewById(R.id.ll_check_update));
			// The check first shows a toast with the check_update string, then a second toast once
			// the server answers.
			assertTrue(ShadowToast.showedToast(main.getString(R.string.check_update)));
			await(() -> "APP已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
			// An up-to-date answer shows no update dialog.
			assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateMessgaeDialog);

			// log out asks for the login while nobody is logged in
			String mobile = "13800001302";
			TestRidingApplication.server().addUser(mobile, "abc123");
			click(main.findViewById(R.id.btn_logout));
			// Peek leaves the intent queued; the login screen is started for a result, so logIn
			// below can answer it.
			assertEquals(LoginActivity.class.getName(), shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName());
			logIn(main, mobile, "abc123");
			assertNotNull(Contents.user);
			// Clears the recorded toasts so the await below waits for the log out's own toast and
			// cannot match an earlier one.
			ShadowToast.reset();
			click(main.findViewById(R.id.btn_logout));
			await(() -> ShadowToast.getLatestToast() != null);
			assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
			// A successful log out clears the logged-in user.
			assertNull(Contents.user);
		} finally {
			// Restores the saved value even when an assertion failed.
			state.newestVersion = newest;
		}
	}

	/**
	 * Covers the server's refusal to rent with an app below its minimum version, and the dialog
	 * button that leads to the update offer.
	 */
	@Test
	public void rentRefusedForAnOldVersionOffersTheUpdate() {
		State state = TestRidingApplication.server().state();
		// Above the installed 1.0, so the server refuses the rent.
		state.minVersion = "2.0";
		try {
			ContentActivity info = bike(newUserOnMineTab("13800001304", 500), "2000200001");
			confirm(info);
			RentResultDialog refused = dialog(RentResultDialog.class);
			assertEquals("当前版本过低,请更新后再租车", text(refused, R.id.tv_msg));
			assertEquals("更新APP", text(refused, R.id.btn_02));
			// the bike screen asks the main screen for the update check, which offers version 2.0.0
			refused.findViewById(R.id.btn_02).performClick();
			UpdateMessgaeDialog offer = dialog(UpdateMessgaeDialog.class);
			assertEquals("新版本 2.0.0", text(offer, R.id.tv_msg));
		} finally {
			// Puts the minimum back to "0", the value this test expects the other tests to run
			// with.
			state.minVersion = "0";
		}
	}
}
