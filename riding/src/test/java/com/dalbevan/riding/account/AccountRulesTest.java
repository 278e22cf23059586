/*
 * Exercises the checks and refusals around logging in, registering, finding a password and
 * changing one. Checks the screen makes itself are read from the latest toast right after the
 * click. Answers from the stub server are waited for: the toast is reset first so the wait cannot
 * be satisfied by an older toast. The login screen checks, in order, an empty account, special
 * characters, the account's length and the password rule, and only then asks the server. Each test
 * uses its own mobile number, added to the shared server where the flow needs an existing user.
 */
package com.dalbevan.riding.account;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.TestRidingApplication;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.activity.RegistrationActivity;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that logging in, registering and the passwords rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	@Test
	public void loginRefusesBadAccountsAndPasswordsAndCanBeLeft() {
		MainActivity main = startToMain();
		LoginActivity login = openLoginGate(main);
		// (the account field holds the last account logged in)
		type(login, R.id.et_login_account, "");
		// A password that passes the rule, so only the account checks can fail.
		type(login, R.id.et_login_pwd, "abc123");
		click(login.findViewById(R.id.btn_login));
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_login_account, "rider#1");
		click(login.findViewById(R.id.btn_login));
		assertEquals("不能输入特殊字符", ShadowToast.getTextOfLatestToast());
		// A long name made of CJK characters is refused with the length message.
		type(login, R.id.et_login_account, "骑行者骑行者骑行者骑行者");
		click(login.findViewById(R.id.btn_login));
		assertEquals("用户名由最多30字符", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_login_account, "13800000611");
		// Five characters fall short of the 6 to 18 the password rule requires.
		type(login, R.id.et_login_pwd, "abc12");
		click(login.findViewById(R.id.btn_login));
		assertEquals("密码开始长度应为6-18数字以及字母,不能为特殊字符.", ShadowToast.getTextOfLatestToast());
		// Every local check now passes, so the request reaches the server, which has no user with
		// this mobile.
		submitLogin(login, "13800000611", "abc123");
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		// leaving the login screen goes back to the rent tab
		login.onBackPressed();
		returnResult(main, login);
		// Once the login screen's result is passed back, main shows pager item 0 again.
		assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
	}

	@Test
	public void registeredMobileEndsTheCountdownAndLeadsToLogin() {
		String mobile = "13800000612";
		// The mobile is registered beforehand so the code request is refused.
		TestRidingApplication.server().addUser(mobile, "abc123");
		RegistrationActivity reg = openRegistration();
		type(reg, R.id.et_mobile, mobile);
		askSmsCode(reg);
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		// After idling, the button is enabled with its default hint and the mobile field is
		// editable again, so the refusal ended the countdown instead of letting it run.
		idle(1);
		Button getSms = (Button) reg.findViewById(R.id.btn_get_sms);
		assertTrue(getSms.isEnabled());
		assertTrue(reg.findViewById(R.id.et_mobile).isEnabled());
		assertEquals(reg.getString(R.string.hint_sms), getSms.getText().toString());

		// The title's right view leads to the login screen and closes registration.
		click(((TitleView) reg.findViewById(R.id.title)).tvRight);
		assertEquals(LoginActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reg.isFinishing());
	}

	@Test
	public void findPasswordReadsCodesAndCountsDown() {
		String mobile = "13800000613";
		ContentActivity find = openFindPassword(openLoginGate(startToMain()));
		type(find, R.id.et_mobile, mobile);
		askSmsCode(find);
		// Before the user exists, find password refuses to send a code.
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

		TestRidingApplication.server().addUser(mobile, "abc123");
		Button getSms = (Button) find.findViewById(R.id.btn_get_sms);
		// Idling 61 seconds outlasts the 60-second countdown, after which the button offers to ask
		// again.
		idle(61);
		assertEquals("重新获取", getSms.getText().toString());
		assertTrue(getSms.isEnabled());
		askSmsCode(find);
		String code = TestRidingApplication.server().lastSmsCode(mobile);
		// an SMS of another sender is not read; the code after "验证码是" is read without brackets
		EditText sms = (EditText) find.findViewById(R.id.et_sms);
		// This message carries six digits but not the sender name before a colon, and the field
		// stays empty.
		receiveSms(find, "您的验证码是123456");
		assertEquals("", sms.getText().toString());
		receiveSms(find, "行我行:您的验证码是" + code + ",5分钟内有效");
		assertEquals(code, sms.getText().toString());

		// The typed code always differs from the real one: if the server sent 000000, 111111 is
		// typed instead.
		type(find, R.id.et_sms, "000000".equals(code) ? "111111" : "000000");
		type(find, R.id.et_login_psw, "reset123");
		type(find, R.id.et_login_repsw, "reset123");
		// Reset so the wait below catches the server's answer, not an earlier toast.
		ShadowToast.reset();
		((TitleView) find.findViewById(R.id.title)).tvRight.performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(find.isFinishing());
	}

	@Test
	public void wrongOldPasswordKeepsTheLogin() {
		String mobile = "13800000614";
		MainActivity main = newUserOnMineTab(mobile, "oldpass1");
		((ListView) main.findViewById(R.id.lv_operation)).performItemClick(null, 1, 1);
		ContentActivity update = next(main);
		// The old password is wrong and the repeat differs; the mismatch is caught on the screen
		// before any request.
		type(update, R.id.et_old_psw, "oldpass2");
		type(update, R.id.et_login_psw, "newpass1");
		type(update, R.id.et_login_repsw, "newpass2");
		TitleView title = (TitleView) update.findViewById(R.id.title);
		click(title.tvRight);
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(update, R.id.et_login_repsw, "newpass1");
		ShadowToast.reset();
		title.tvRight.performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		// The server refuses the old password; the screen stays open and the user stays logged in.
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(update.isFinishing());
		assertNotNull(Contents.user);
	}
}
