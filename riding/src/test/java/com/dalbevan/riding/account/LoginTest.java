/*
 * Logs a registered user in through the mine tab's login gate and out again. A missing password is
 * caught on the screen, a wrong one is refused by the stub server and keeps the screen open, and
 * the right one sets Contents.user and SDKContents.secret to the uid the server returned. After
 * the login result is handed back to main, the title bar's right button logs out, clears
 * Contents.user and returns the pager to item 0.
 */
package com.dalbevan.riding.account;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.TestRidingApplication;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TitleView;
import com.dalbevan.zensaren.util.SDKContents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's login gate, logging in (checks, wrong password), and logging out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void mineTabLogsInAndOut() {
		String mobile = "13800000601";
		String uid = TestRidingApplication.server().addUser(mobile, "abc123");
		MainActivity main = startToMain();
		LoginActivity login = openLoginGate(main);
		// no password
		type(login, R.id.et_login_account, mobile);
		click(login.findViewById(R.id.btn_login));
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// the server's message for a wrong password
		submitLogin(login, mobile, "abc124");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());

		submitLogin(login, mobile, "abc123");
		assertEquals(uid, Contents.user.res.uid);
		assertEquals(uid, SDKContents.secret);
		// The login screen's result has to reach main before the mine tab shows the user's name.
		returnResult(main, login);
		TextView name = (TextView) main.findViewById(R.id.tv_user_name);
		assertEquals(mobile, name.getText().toString());

		// log out from the mine tab's title bar
		TitleView title = (TitleView) main.findViewById(R.id.title);
		assertEquals("注销", title.tvRight.getText().toString());
		// Reset so the wait catches the logout answer and not the earlier login toast.
		ShadowToast.reset();
		title.tvRight.performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertNull(Contents.user);
		assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
	}
}
