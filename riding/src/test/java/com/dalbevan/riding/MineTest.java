/*
 * Drives the mine tab against the stub server under Robolectric: the test seeds one user's
 * balance, score, coupon, riding group, history entries and a 45-minute rental, then reads them
 * back from the account rows, the balance screen and the history list. The history list is checked
 * through paging, where a pull up appends the remaining entries and a pull down reloads only the
 * first page. The entry helper builds history records whose timestamp doubles as their id.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.stubs.server.State;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab's summary, the account balance and the account history, paged. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

	@Test
	public void summaryBalanceAndPagedHistory() throws Exception {
		StubServer server = TestRidingApplication.server();
		server.addUser("13900000071", "abc123");
		server.setBalance("13900000071", 25.5);
		synchronized (server.state()) {
			State.User u = server.state().userByMobile("13900000071");
			u.gscore = 7;
			u.coupons.add(new State.Coupon());
			server.state().addGroup("周末骑行团", "13900000071", 3);
			// Each entry goes in at index 0, so the list ends newest first: i = 12 (amount 12, day
			// 10 + 12 = 22) leads and i = 1 trails.
			for (int i = 1; i <= 12; i++)
				u.history.add(0, entry(1, i, "2024-03-" + (10 + i) + " 08:30:00", "账户充值"));
		}
		// Minute 0 to minute 45 of the same hour, which the mine tab shows as "45 分钟".
		server.addRental("13900000071", "2024-03-01 08:00:00", "2024-03-01 08:45:00");
		final MainActivity main = mineTab("13900000071", "abc123");
		final ListView accounts = (ListView) main.findViewById(R.id.lv_account);
		// Waiting for the balance row means the account data has arrived before the other rows are
		// read.
		await(() -> text(row(accounts, 1), R.id.textView2).equals("25.5 元"));
		// Row 0 holds the score, gscore 7 shown as "7.0"; row 1 holds the balance.
		assertEquals("7.0", text(row(accounts, 0), R.id.textView2));
		assertEquals("1 张", text(main, R.id.tv_amount));
		assertEquals("45 分钟", text(main, R.id.tv_times));
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_my_group).getVisibility()); // a riding group's leader

		tapRow(accounts, 1);
		ContentActivity balance = next(main, ContentActivity.class);
		// The balance screen's text ends in a space, which the expected value must keep.
		assertEquals("25.5 元 ", text(balance, R.id.tv_account));

		ContentActivity history = open(balance, R.id.rl_account);
		final PullToRefreshListView ptr = (PullToRefreshListView) history.findViewById(R.id.pull_refresh_list);
		final ListView rows = ptr.getRefreshableView();
		// the list counts its pull header and footer too
		await(() -> rows.getAdapter() != null && rows.getCount() == 10 + 2);
		// Row 0 is the pull header, so row 1 is the newest entry: i = 12, type 1, amount 12 shown
		// as "+12.0", day 22 as "03月22日".
		assertEquals("+12.0", text(row(rows, 1), R.id.tv_money));
		assertEquals("03月22日", text(row(rows, 1), R.id.tv_date));

		// scrolled to the end, a pull up loads the next page
		scrollTo(rows, rows.getCount() - 2);
		// true asks for the pull up that loads more; false, further down, for the pull down that
		// refreshes.
		pull(ptr, true);
		await(() -> rows.getCount() == 12 + 2);
		// Rows 1 to 12 now hold all twelve entries, so row 12 is the oldest, i = 1, "+1.0".
		assertEquals("+1.0", text(row(rows, 12), R.id.tv_money));

		// a withdrawal meanwhile; back at the top, a pull down reloads the first page
		synchronized (server.state()) {
			// Type 4 with amount 5 shows as "-5.0"; inserted first, it is only seen after a
			// refresh.
			server.state().userByMobile("13900000071").history.add(0, entry(4, 5, "2024-03-23 09:00:00", "提现"));
		}
		scrollTo(rows, 1);
		pull(ptr, false);
		// The count falls back to one page, 10 + 2, since the refresh replaces the twelve loaded
		// entries with the first ten of thirteen.
		await(() -> rows.getCount() == 10 + 2 && "-5.0".equals(text(row(rows, 1), R.id.tv_money)));
		assertEquals("提现", text(row(rows, 1), R.id.tv_desc));
	}

	static State.Entry entry(int type, double amount, String timestamp, String desc) {
		State.Entry e = new State.Entry();
		// The timestamp doubles as the sequence id, so entries with distinct timestamps get
		// distinct ids.
		e.seqid = timestamp;
		e.timestamp = timestamp;
		e.type = type;
		e.amount = amount;
		e.desc = desc;
		return e;
	}
}
