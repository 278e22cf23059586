/*
 * Tops up an account through each pay channel under Robolectric and checks what the user sees and
 * what the stub server records. The recharge helper seeds a user, walks from the mine tab through
 * the account screen to the recharge screen and keeps the main screen for later checks. Alipay's
 * outcome is chosen by a static paid flag, reset after every test; WeChat's answer is built by
 * answerFromWeChat and fed in through the app's entry activity, as WeChat itself would send it.
 * Balances are read straight from the server state under its lock.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.activity.wxapi.WXPayEntryActivity;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Top up from the account screen, through each pay channel, the result reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	/**
	 * The test application's one shared stub server; balances are read from it directly.
	 */
	StubServer server = TestRidingApplication.server();
	/**
	 * Set by recharge so a test can check where the main screen ends up after paying.
	 */
	MainActivity main;

	@After
	public void unpaid() {
		// The flag is static on PayTask, so it is cleared after each test to keep the next one
		// unpaid.
		PayTask.setPaid(false);
	}

	/** The mine tab, then my account, then top up (which closes the account screen). */
	ContentActivity recharge(String mobile, double balance) throws Exception {
		main = newUserOnMineTab(mobile, balance);
		final ListView accounts = (ListView) main.findViewById(R.id.lv_account);
		// Two rows, score and balance, mean the account data has loaded; row 1 is the balance.
		await(() -> accounts.getAdapter().getCount() == 2);
		tapRow(accounts, 1);
		ContentActivity account = next(main, ContentActivity.class);
		account.findViewById(R.id.tv_recharge).performClick();
		assertTrue(account.isFinishing());
		// Top up finishes the account screen as it opens the recharge screen, so the recharge
		// screen is found as the one started from the account screen.
		return next(account, ContentActivity.class);
	}

	double balance(String mobile) {
		synchronized (server.state()) {
			// Read under the state's lock, the same lock the tests take when editing it.
			return server.state().userByMobile(mobile).balance;
		}
	}

	@Test
	public void alipayTopUpIsPaidAndReported() throws Exception {
		final ContentActivity screen = recharge("13900000072", 5);
		screen.findViewById(R.id.btn_confirm).performClick();
		// The empty-amount prompt is checked first, before any amount or channel is chosen.
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.radio_20).performClick();
		// A preset writes its amount into the field as a double's text, "200.0".
		assertEquals("200.0", ((EditText) screen.findViewById(R.id.et_money)).getText().toString());
		tapRow((ListView) screen.findViewById(R.id.lv_recharge_type), 2); // 支付宝支付
		// Set before confirm so the Alipay task reports success when the screen starts it.
		PayTask.setPaid(true);
		screen.findViewById(R.id.btn_confirm).performClick();
		await(() -> screen.isFinishing());
		assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
		// 5 to start plus the 200 top-up; the server's balance is checked, not the screen's.
		assertEquals(205, balance("13900000072"), 0);
		// the main screen goes back to the rent tab
		assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
	}

	@Test
	public void lianlianCancelledLeavesTheBalance() throws Exception {
		final ContentActivity screen = recharge("13900000073", 5);
		type(screen, R.id.et_money, "30");
		tapRow((ListView) screen.findViewById(R.id.lv_recharge_type), 1); // 连连支付
		screen.findViewById(R.id.btn_confirm).performClick();
		await(() -> screen.isFinishing());
		// The cancelled payment's code and message, joined by two spaces, come back as the toast,
		// and the screen still closes.
		assertEquals("1006  用户中途取消支付", ShadowToast.getTextOfLatestToast());
		// Cancelled, the top-up adds nothing: the balance stays at 5.
		assertEquals(5, balance("13900000073"), 0);
	}

	@Test
	public void wechatAnswerComesBackThroughItsEntryScreen() throws Exception {
		final ContentActivity screen = recharge("13900000074", 5);
		type(screen, R.id.et_money, "30");
		screen.findViewById(R.id.btn_confirm).performClick(); // 微信支付, the first way
		// Waiting for the progress dialog to close lets the order request finish before WeChat's
		// answers arrive.
		await(() -> !screen.getProgressDialog().isShowing());

		answerFromWeChat(-2); // cancelled in WeChat: the screen stays
		assertFalse(screen.isFinishing());
		// The same screen then takes the successful answer, so a cancelled answer must leave it
		// open.
		answerFromWeChat(0);
		assertTrue(screen.isFinishing());
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
	}

	/** WeChat answers the payment: it opens the app's WXPayEntryActivity with its result. */
	void answerFromWeChat(int errCode) {
		Application app = RuntimeEnvironment.getApplication();
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		Bundle bundle = new Bundle();
		// The response travels as bundle extras, the form the WeChat SDK's messages use.
		resp.toBundle(bundle);
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = WXPayEntryActivity.class.getName();
		args.bundle = bundle;
		args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
		// send starts an activity on the app, which Robolectric records instead of launching.
		MMessageActV2.send(app, args);
		// The recorded intent is the one the entry screen receives.
		Intent answer = shadowOf(app).getNextStartedActivity();
		answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark on its messages
		// setup takes the entry screen through its start lifecycle, where it reads the answer.
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
		// Pending work is drained before the entry screen's state is checked.
		idle();
		// The entry screen must close itself once it has handled the answer.
		assertTrue(entry.isFinishing());
	}
}
