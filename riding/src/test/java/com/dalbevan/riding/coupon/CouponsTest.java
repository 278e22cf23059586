/*
 * Tests the coupon screens reached from the mine tab. The claim screen waits for the invite code,
 * "YQ" plus the user's uid, before the tests check it. claimCode types a code, resets the toast,
 * submits and waits for the server's answer; a success closes the claim screen and opens the
 * coupon list. usedAndExpiredCouponsShowTheirState puts three coupons straight into server state
 * under its lock with coupon(s), one per state from 1 to 3, and reads how each row shows it. Each
 * test uses its own mobile number.
 */
package com.dalbevan.riding.coupon;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.stubs.server.State;
import com.dalbevan.riding.TestRidingApplication;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The claim screen with the invite code, claiming by code into the list, a coupon's use, the rules page. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

	@Test
	public void claimByCodeShowsInTheList() {
		String mobile = "13800001201";
		String uid = TestRidingApplication.server().addUser(mobile, "abc123");
		MainActivity main = mineTab(mobile, "abc123");
		ContentActivity claim = open(main, R.id.btn_get_coupon);
		assertEquals("领券中心", ((TitleView) claim.findViewById(R.id.title)).tvTitle.getText().toString());
		// The invite code arrives from the server, so its label is waited for.
		await(() -> !text(claim, R.id.tv_personalCouponCode).isEmpty());
		assertEquals("我的邀请码: YQ" + uid, text(claim, R.id.tv_personalCouponCode));
		assertTrue(text(claim, R.id.tv_desc).contains("YQ" + uid));
		// no code typed
		click(claim.findViewById(R.id.btn_submint));
		assertEquals("请输入优惠券码", ShadowToast.getTextOfLatestToast());
		assertFalse(claim.isFinishing());

		// XINREN10 is a code the stub server accepts, and the answer names the coupon.
		claimCode(claim, "XINREN10");
		assertEquals("领取成功: 新用户10元券", ShadowToast.getTextOfLatestToast());
		assertTrue(claim.isFinishing());
		ContentActivity list = next(claim);
		assertEquals("我的优惠券", ((TitleView) list.findViewById(R.id.title)).tvTitle.getText().toString());
		ListView lv = list(list, 1);
		// Child 0 is not a coupon row, so the first coupon is child 1.
		View row = lv.getChildAt(1);
		assertEquals("代金券", text(row, R.id.tv_name));
		assertEquals("10", text(row, R.id.tv_type));
		assertEquals("元", text(row, R.id.tv_danwei));
		assertEquals("租车满1元可用", text(row, R.id.tv_desc));
		// The validity shows as a date range like 2024/01/01-2030/01/01.
		assertTrue(text(row, R.id.tv_time).matches("\\d{4}/\\d\\d/\\d\\d-\\d{4}/\\d\\d/\\d\\d"));
		// tapping it slides its use out
		assertEquals("新用户10元券", text(row, R.id.tv_use_desc));
		// Tapping the row starts an animation on its content view.
		lv.performItemClick(row, 1, 1);
		assertNotNull(row.findViewById(R.id.rl_content).getAnimation());

		// the rules page from the title's right
		TitleView title = (TitleView) list.findViewById(R.id.title);
		assertEquals("使用规则", title.tvRight.getText().toString());
		click(title.tvRight);
		ContentActivity rules = next(list);
		assertEquals("使用规则", ((TitleView) rules.findViewById(R.id.title)).tvTitle.getText().toString());
		// The rules page loads Contents.CouponRulesUrl in its web view.
		assertEquals(Contents.CouponRulesUrl, shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void aRefusedCodeKeepsTheScreen() {
		String mobile = "13800001202";
		MainActivity main = newUserOnMineTab(mobile, "abc123");
		ContentActivity claim = open(main, R.id.btn_get_coupon);
		claimCode(claim, "NOSUCH99");
		assertEquals("优惠码不存在", ShadowToast.getTextOfLatestToast());
		assertFalse(claim.isFinishing());
		// The refused code leaves the user with no coupons on the server.
		assertEquals(0, TestRidingApplication.server().state().userByMobile(mobile).coupons.size());
	}

	@Test
	public void usedAndExpiredCouponsShowTheirState() {
		String mobile = "13800001203";
		State state = TestRidingApplication.server().state();
		// The lock keeps the server from reading the user while the coupons are added.
		synchronized (state) {
			State.User u = state.addUser(mobile, "abc123");
			for (int s = 1; s <= 3; s++) u.coupons.add(coupon(s));
		}
		MainActivity main = mineTab(mobile, "abc123");
		ListView lv = list(open(main, R.id.ll_coupon_sum), 3);
		// State 1 shows its date range, which starts from the start time 2024-01-01.
		assertTrue(text(row(lv, 1), R.id.tv_time).startsWith("2024/01/01-"));
		assertEquals("已使用", text(row(lv, 2), R.id.tv_time));
		// All three end in 2030, so used and expired follow the state field, not the dates.
		assertEquals("已过期", text(row(lv, 3), R.id.tv_time));
		// a discount is given in tenths
		assertEquals("8.5", text(row(lv, 3), R.id.tv_type));
	}

	/**
	 * s sets the state and a distinct id 1200 + s; s = 3 makes a discount of type 3 worth 85 in 折,
	 * shown as 85 / 10 = 8.5, and the others are 5 元 of type 1.
	 */
	static State.Coupon coupon(int s) {
		State.Coupon c = new State.Coupon();
		c.couponId = 1200 + s;
		c.state = s;
		c.type = s == 3 ? 3 : 1;
		c.amount = s == 3 ? 85 : 5;
		c.amountUnit = s == 3 ? "折" : "元";
		c.title = c.couponDesc = "券" + s;
		c.startTime = "2024-01-01 00:00:00";
		c.endTime = "2030-01-01 00:00:00";
		return c;
	}

	static void claimCode(ContentActivity claim, String code) {
		type(claim, R.id.et_coupon_code, code);
		// The reset makes the wait below need this claim's answer, not an older toast.
		ShadowToast.reset();
		claim.findViewById(R.id.btn_submint).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
	}
}
