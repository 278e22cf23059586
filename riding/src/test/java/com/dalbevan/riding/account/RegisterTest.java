/*
 * One Robolectric test that walks the registration screen with the RidingSteps helpers and the
 * test application's StubServer. Each refusal is checked through the latest toast. The test
 * follows the code request and its countdown, the code filled in from an incoming SMS, and the
 * agreement link and check box. It ends once the screen finishes, with the account stored on the
 * server.
 */
package com.dalbevan.riding.account;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.TestRidingApplication;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.RegistrationActivity;
import com.dalbevan.riding.fragment.WebViewFragment;
import com.dalbevan.riding.util.Contents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register from the login screen: SMS code with its countdown, filled in from the SMS, the agreement, logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Test
	public void registersWithTheSmsCodeAndLogsIn() {
		String mobile = "13800000602";
		RegistrationActivity reg = openRegistration();
		Button getSms = (Button) reg.findViewById(R.id.btn_get_sms);
		// no mobile: no code is asked for
		click(getSms);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// No request was made, so no countdown started and the button stays usable.
		assertTrue(getSms.isEnabled());

		type(reg, R.id.et_mobile, mobile);
		type(reg, R.id.et_login_name, "rider0602");
		askSmsCode(reg);
		// The toast names only the last four digits of the mobile.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("短信验证码已发送至您账号绑定的尾号为0602手机"));
		idle(1);
		// The countdown starts at 60 and keeps the button disabled while it runs.
		assertEquals("60 秒后重新获取", getSms.getText().toString());
		assertFalse(getSms.isEnabled());

		// the SMS arrives and fills in the code
		String code = TestRidingApplication.server().lastSmsCode(mobile);
		// The server's code is embedded in the SMS text, and the screen must pull it out into
		// et_sms.
		receiveSms(reg, "【行我行】您的注册验证码是[" + code + "],请勿告诉他人。");
		assertEquals(code, ((EditText) reg.findViewById(R.id.et_sms)).getText().toString());

		type(reg, R.id.et_login_psw, "ride2024");
		type(reg, R.id.et_login_repsw, "ride2042");
		// the agreement, not yet agreed to: its page opens, registering is refused
		click(reg.findViewById(R.id.tv_agreement));
		// The agreement opens as a ContentActivity whose extras name the WebViewFragment and the
		// agreement URL.
		Intent page = shadowOf(reg).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(WebViewFragment.class.getName(), page.getStringExtra("class_name"));
		assertEquals(Contents.AGREEMENT_URL, page.getStringExtra("url"));
		click(reg.findViewById(R.id.btn_registration));
		// The check box is still unchecked, so registering is refused before the passwords are
		// compared.
		assertEquals("请同意用户条款.", ShadowToast.getTextOfLatestToast());

		((CheckBox) reg.findViewById(R.id.checkBox1)).setChecked(true);
		// a repeat that differs is refused
		click(reg.findViewById(R.id.btn_registration));
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.et_login_repsw, "ride2024");
		reg.findViewById(R.id.btn_registration).performClick();
		// Registration succeeds only once the screen finishes. The session then holds the new
		// mobile, and the server stores the typed password and login name.
		await(reg::isFinishing);
		assertEquals(mobile, Contents.user.res.mobile);
		assertEquals("ride2024", TestRidingApplication.server().state().userByMobile(mobile).password);
		assertEquals("rider0602", TestRidingApplication.server().state().userByMobile(mobile).username);
	}
}
