/*
 * Tests the messages of main's tab 3. The first test checks a message's row and picture, then its
 * page: the web view URL carries the user's mobile, the share sheet opens from both the title's
 * right button and the share button, sharing to the target at index 3 hands Tencent a summary, the
 * page URL without the mobile and a non-empty picture file, and claiming the message's coupon
 * closes the page and stores XINREN10 for the user. The second test marks that code claimed
 * beforehand so the claim is refused, and finds sharing enabled at once on a second visit. Picture
 * loads are awaited with awaitMovingClock, server answers with await.
 */
package com.dalbevan.riding.message;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.stubs.server.State;
import com.dalbevan.riding.TestRidingApplication;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.view.TitleView;
import com.tencent.tauth.Tencent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The messages of the more tab with their pictures, a message's page, claiming its coupon and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Test
	public void messageListDetailShareAndClaim() {
		String mobile = "13800001211";
		MainActivity main = newUserOnMineTab(mobile, "abc123");
		// Tab 3 holds the message list entry.
		tab(main, 3);
		ContentActivity list = open(main, R.id.tv_message_list);
		ListView lv = list(list, 1);
		View row = lv.getChildAt(1);
		assertEquals("骑行送好礼", text(row, R.id.tv_title));
		assertEquals("新用户领取10元租车券", text(row, R.id.tv_desc));
		// its picture comes through the image loader and its cache
		ImageView picture = (ImageView) row.findViewById(R.id.niv_image);
		awaitMovingClock(() -> picture.getDrawable() != null);

		tapRow(lv, 1);
		ContentActivity detail = next(list);
		String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
		// The page URL ends with the message id and the user's mobile.
		assertTrue(url, url.matches(".*/static/news\\?id=\\d+&mobile=" + mobile));
		// sharing waits for the share picture, which is kept in a file
		View share = detail.findViewById(R.id.btn_share);
		awaitMovingClock(share::isEnabled);
		TitleView title = (TitleView) detail.findViewById(R.id.title);
		// The title's right button opens the same share sheet, and its close button hides it.
		click(title.btnRight);
		PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(sheet.isShowing());
		click(sheet.getContentView().findViewById(R.id.btn_close2));
		assertFalse(sheet.isShowing());
		click(share);
		assertTrue(sheet.isShowing());
		GridView targets = (GridView) sheet.getContentView().findViewById(R.id.gv_share);
		targets.performItemClick(targets.getChildAt(3), 3, 3); // QQ空间
		// Idling lets the share run before the bundle sent to Tencent is read.
		idle();
		Bundle sent = Tencent.getLastShare();
		assertEquals("新用户领取10元租车券", sent.getString("summary"));
		// The target URL is the page URL without its mobile part: ...news?id=7&mobile=13800001211
		// becomes ...news?id=7.
		assertEquals(url.replaceFirst("&mobile=.*", ""), sent.getString("targetUrl"));
		assertTrue(new File(sent.getStringArrayList("imageUrl").get(0)).length() > 0);

		// its coupon
		ShadowToast.reset();
		// Claiming goes through the server, so the toast is reset and waited for.
		detail.findViewById(R.id.btn_receive).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("领取成功: 新用户10元券", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		State state = TestRidingApplication.server().state();
		synchronized (state) {
			assertEquals("XINREN10", state.userByMobile(mobile).coupons.get(0).promoCode);
		}
	}

	/** The second visit finds the share picture in the cache; a coupon claimed before is refused. */
	@Test
	public void secondVisitAndCouponClaimedBefore() {
		String mobile = "13800001212";
		TestRidingApplication.server().addUser(mobile, "abc123");
		State state = TestRidingApplication.server().state();
		synchronized (state) {
			// Marking the code claimed in advance makes the server refuse the claim.
			state.userByMobile(mobile).claimedCodes.add("XINREN10");
		}
		MainActivity main = mineTab(mobile, "abc123");
		tab(main, 3);
		ContentActivity list = open(main, R.id.tv_message_list);
		ListView lv = list(list, 1);
		tapRow(lv, 1);
		ContentActivity first = next(list);
		awaitMovingClock(first.findViewById(R.id.btn_share)::isEnabled);
		// The first page is closed once sharing is enabled, so the picture has been saved before
		// the second visit.
		first.finish();
		tapRow(lv, 1);
		ContentActivity detail = next(list);
		// On the second visit sharing is enabled without waiting.
		assertTrue(detail.findViewById(R.id.btn_share).isEnabled());
		ShadowToast.reset();
		detail.findViewById(R.id.btn_receive).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("您已领取过该优惠券", ShadowToast.getTextOfLatestToast());
		// A refused claim keeps the page open.
		assertFalse(detail.isFinishing());
	}
}
