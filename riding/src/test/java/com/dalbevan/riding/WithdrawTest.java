/*
 * Drives the withdraw flow in Robolectric against the shared stub server. withdraw() walks from a
 * new user's mine tab to the account screen, then builds the withdraw screen from the intent the
 * account screen started for a result. It leaves the fields account, screen, open and amount set,
 * so every test must call it first. The tests cover the screen's own amount checks, the server's
 * separate balance check, the pending count label and the pending and history lists, and they read
 * or change server state under its lock. Each test uses its own mobile number so users on the
 * shared server never collide.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Withdraw from the account screen, capped at the balance; withdrawal history and pending withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
	StubServer server = TestRidingApplication.server();
	/**
	 * account is the account screen and screen the withdraw screen it opened; both stay null until
	 * withdraw() runs.
	 */
	ContentActivity account, screen;
	/** how the account screen opened the withdraw screen */
	ShadowActivity.IntentForResult open;
	EditText amount;

	/** The mine tab, my account, then withdraw, once the pending count arrived. */
	void withdraw(String mobile, final double balance) throws Exception {
		MainActivity main = newUserOnMineTab(mobile, balance);
		final ListView accounts = (ListView) main.findViewById(R.id.lv_account);
		// The row shows the balance as a double plus the unit, so a balance of 50 must read "50.0
		// 元"; waiting for it means the account data has arrived before the row is tapped.
		await(() -> text(row(accounts, 1), R.id.textView2).equals(balance + " 元"));
		tapRow(accounts, 1);
		account = next(main, ContentActivity.class);
		account.findViewById(R.id.tv_withdrawals).performClick();
		// Robolectric only records the started activity, so the withdraw screen is built by hand
		// from that intent, which also lets the result be handed back later.
		open = shadowOf(account).getNextStartedActivityForResult();
		screen = Robolectric.buildActivity(ContentActivity.class, open.intent).setup().get();
		// The pending count and balance load behind the progress dialog, and typing before it
		// closes would race that load.
		await(() -> !screen.getProgressDialog().isShowing());
		amount = (EditText) screen.findViewById(R.id.et_num);
	}

	@Test
	public void withdrawWithinTheBalanceThenSeeIt() throws Exception {
		withdraw("13900000075", 50);
		assertEquals("提现处理中 0 笔", text(screen, R.id.tv_depositing));
		// An empty amount is refused on the screen, before any request.
		screen.findViewById(R.id.btn_confirm).performClick();
		assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
		amount.setText("60");
		screen.findViewById(R.id.btn_confirm).performClick();
		// 60 exceeds the balance of 50 that the screen read, so it is refused locally, quoting
		// 50.0.
		assertEquals("输入超过当前可用余额 : 50.0", ShadowToast.getTextOfLatestToast());

		amount.setText("20");
		screen.findViewById(R.id.btn_confirm).performClick();
		// Waiting for the count to become 1 shows the request reached the server and the screen
		// re-read its pending withdrawals.
		await(() -> text(screen, R.id.tv_depositing).equals("提现处理中 1 笔"));
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals("提现申请已提交,金额 20.0 元", text(screen, R.id.tv_msg));
		assertEquals("", amount.getText().toString());
		// The stub server's state is locked while read because the server may change it from
		// another thread; 50 − 20 leaves 30.
		synchronized (server.state()) {
			assertEquals(30, server.state().userByMobile("13900000075").balance, 0);
		}

		// back on the account screen, the balance is the new one
		shadowOf(account).receiveResult(open.intent, shadowOf(screen).getResultCode(), null);
		assertEquals("30.0 元 ", text(account, R.id.tv_account));

		// pending withdrawals, as the withdraw screen last read them
		ContentActivity pending = open(screen, R.id.tv_depositing);
		ListView rows = ((PullToRefreshListView) pending.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// One withdrawal plus two rows that are not withdrawals; row 0 is one of those, so the
		// withdrawal is row 1.
		assertEquals(1 + 2, rows.getCount());
		assertEquals("提现 20.0 元", text(row(rows, 1), R.id.tv_trademoney));
		assertEquals("处理中", text(row(rows, 1), R.id.tv_state));

		// the withdrawal history
		ContentActivity history = open(screen, R.id.btn_recode);
		final ListView all = ((PullToRefreshListView) history.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// The history screen loads its own list, so its count has to be waited for.
		await(() -> all.getCount() == 1 + 2);
		assertEquals("提现 20.0 元", text(row(all, 1), R.id.tv_trademoney));
	}

	/** Twelve pending withdrawals: the pending screen shows the withdraw screen's first page, and a pull up adds the rest. */
	@Test
	public void pendingWithdrawalsPageOnPullUp() throws Exception {
		// A balance of 120 is enough for twelve withdrawals of 10.
		withdraw("13900000077", 120);
		for (int i = 1; i <= 12; i++) {
			amount.setText("10");
			screen.findViewById(R.id.btn_confirm).performClick();
			final String count = "提现处理中 " + i + " 笔";
			// Each withdrawal is waited for before the next, so requests never overlap and the
			// count rises by exactly one each time.
			await(() -> text(screen, R.id.tv_depositing).equals(count));
		}
		ContentActivity pending = open(screen, R.id.tv_depositing);
		PullToRefreshListView ptr = (PullToRefreshListView) pending.findViewById(R.id.pull_refresh_list);
		final ListView rows = ptr.getRefreshableView();
		// Only the first page of ten reaches the pending screen: 10 data rows plus the two others.
		assertEquals(10 + 2, rows.getCount());
		scrollTo(rows, rows.getCount() - 2);
		// Scrolling to the last withdrawal row and pulling up asks for the next page, which adds
		// the remaining two, 12 + 2.
		pull(ptr, true);
		await(() -> rows.getCount() == 12 + 2);
	}

	/** The server checks the balance too: lowered since the app read it, it refuses the amount, and nothing changes. */
	@Test
	public void serverRefusesMoreThanItsBalance() throws Exception {
		withdraw("13900000076", 50);
		// The screen still holds 50, so 20 passes its local check and only the server, now at 10,
		// can refuse it.
		server.setBalance("13900000076", 10); // a rent fee charged meanwhile
		amount.setText("20");
		screen.findViewById(R.id.btn_confirm).performClick();
		await(() -> "提现金额超过可用余额 10.0 元".equals(ShadowToast.getTextOfLatestToast()));
		// On refusal the typed amount stays, the pending count stays 0 and the result code stays
		// RESULT_CANCELED.
		assertEquals("20", amount.getText().toString());
		assertEquals("提现处理中 0 笔", text(screen, R.id.tv_depositing));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}
}
