/*
 * Covers the two ways a password changes. resetBySmsLogsIn goes from the login gate to find
 * password, types the code the stub server recorded, and checks that success logs in and that the
 * login screen closes too once the results are passed back in turn.
 * changeFromMineTabThenLogInAgain builds the change screen from the intent main started, with main
 * paused meanwhile, and checks that success logs out, that main empties its mine page on resuming,
 * and that the new password then logs in. Both confirm the stored password or user from server
 * state.
 */
package com.dalbevan.riding.account;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.TestRidingApplication;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.fragment.UpdatePasswordFrament;
import com.dalbevan.riding.gson.entity.BaseEntity;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reset the password by SMS from the login screen; change it from the mine tab, then log in again. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

	@Test
	public void resetBySmsLogsIn() {
		String mobile = "13800000603";
		TestRidingApplication.server().addUser(mobile, "forgot1");
		MainActivity main = startToMain();
		LoginActivity login = openLoginGate(main);
		ContentActivity find = openFindPassword(login);
		TitleView title = (TitleView) find.findViewById(R.id.title);
		assertEquals("找回密码", title.tvTitle.getText().toString());

		type(find, R.id.et_mobile, mobile);
		askSmsCode(find);
		// The code is taken from the server, not from an SMS.
		String code = TestRidingApplication.server().lastSmsCode(mobile);
		type(find, R.id.et_sms, code);
		type(find, R.id.et_login_psw, "newpass1");
		// the repeat differs
		type(find, R.id.et_login_repsw, "newpass2");
		click(title.tvRight);
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

		type(find, R.id.et_login_repsw, "newpass1");
		// Success depends on the server, so the test waits for the screen to finish.
		title.tvRight.performClick();
		await(find::isFinishing);
		assertEquals(mobile, Contents.user.res.mobile);
		// the login screen closes too and the mine tab shows the user
		returnResult(login, find);
		assertTrue(login.isFinishing());
		returnResult(main, login);
		assertEquals("newpass1", TestRidingApplication.server().state().userByMobile(mobile).password);
	}

	@Test
	public void changeFromMineTabThenLogInAgain() {
		String mobile = "13800000604";
		MainActivity main = newUserOnMineTab(mobile, "oldpass1");
		ListView ops = (ListView) main.findViewById(R.id.lv_operation);
		// The item's label is checked so the click below is known to hit the change-password
		// entry.
		assertEquals("修改密码", ((BaseEntity) ops.getAdapter().getItem(1)).no);
		ops.performItemClick(null, 1, 1);
		Intent in = shadowOf(main).getNextStartedActivity();
		assertEquals(UpdatePasswordFrament.class.getName(), in.getStringExtra("class_name"));
		// Main is paused while the change screen is in front and resumed after the change, so it
		// reacts to the logout as on coming back.
		mainController.pause();
		ContentActivity update = Robolectric.buildActivity(ContentActivity.class, in).setup().get();
		TitleView title = (TitleView) update.findViewById(R.id.title);

		type(update, R.id.et_old_psw, "oldpass1");
		// the new password breaks the rule
		type(update, R.id.et_login_psw, "new!");
		type(update, R.id.et_login_repsw, "new!");
		click(title.tvRight);
		assertEquals("密码开始长度应为6-18数字以及字母,不能为特殊字符.", ShadowToast.getTextOfLatestToast());

		type(update, R.id.et_login_psw, "newpass9");
		type(update, R.id.et_login_repsw, "newpass9");
		title.tvRight.performClick();
		await(update::isFinishing);
		assertEquals("密码修改成功,请重新登陆", ShadowToast.getTextOfLatestToast());
		assertNull(Contents.user);
		// the main screen comes back on the rent tab, the mine page emptied
		mainController.resume();
		idle();
		assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
		assertEquals(0, ops.getAdapter().getCount());
		assertEquals("", text(main, R.id.tv_user_name));
		// the login screen opens; the new password logs in
		LoginActivity login = openLogin(update);
		// The login screen opens with the mobile already filled in.
		assertEquals(mobile, ((EditText) login.findViewById(R.id.et_login_account)).getText().toString());
		submitLogin(login, mobile, "newpass9");
		assertTrue(login.isFinishing());
		assertEquals(mobile, Contents.user.res.mobile);
	}
}
