/*
 * Walks a first start: IndexActivity's four guide pages, MainActivity's tab bar, the local
 * broadcast that selects the riding tab, and the double-back exit. The guide starts MainActivity
 * and finishes itself only when its last page shows. idle() runs after each click or broadcast so
 * that posted work finishes before the pager or the title is read. The last step starts the app
 * again in the same process, against the same server.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.idle;
import static com.dalbevan.riding.RidingSteps.newUserOnMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.IndexActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.view.TabPageIndicator;
import com.dalbevan.riding.view.TitleView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The guide pages lead to the main screen, whose four tabs switch, and back pressed twice exits; a second start works like the first. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void guideOpensTheTabsAndBackTwiceExits() {
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		ViewPager guide = (ViewPager) index.findViewById(R.id.vp_index);
		assertEquals(4, guide.getAdapter().getCount());
		// Pages 1 and 2 start nothing; only page 3, the last of four, starts MainActivity.
		for (int i = 1; i < 3; i++) {
			guide.setCurrentItem(i, false);
			assertNull(shadowOf(index).getNextStartedActivity());
		}
		guide.setCurrentItem(3, false);
		Intent next = shadowOf(index).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(index.isFinishing());

		// MainActivity is built from the guide's own intent, so it starts exactly as the guide
		// started it.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
		MainActivity main = controller.get();
		TabPageIndicator tabs = (TabPageIndicator) main.findViewById(R.id.indicator);
		ViewPager pages = (ViewPager) main.findViewById(R.id.view_pager);
		TitleView title = (TitleView) main.findViewById(R.id.title);
		String[] names = { "租还车", "骑行", "我的", "更多" };
		assertEquals(names.length, tabs.getChildCount());
		// The tabs are visited out of order (more, riding, rent), so each click must move the
		// pager away from a different page.
		for (int i : new int[] { 3, 1, 0 }) {
			assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
			tabs.getChildAt(i).performClick();
			idle();
			assertEquals(i, pages.getCurrentItem());
		}
		// a local broadcast asks for the riding tab
		main.lbm.sendBroadcast(new Intent("requestRiding"));
		idle();
		assertEquals(1, pages.getCurrentItem());
		// the rent tab's title is the city it locates; the others show their names
		tabs.getChildAt(3).performClick();
		idle();
		assertEquals(names[3], title.tvTitle.getText().toString());

		// one press only warns; a second one after the 2 s it waits does not exit either
		main.onBackPressed();
		idle();
		assertEquals("再按一次退出骑行租车", ShadowToast.getTextOfLatestToast());
		// Moving the main looper on 2100 ms, past the 2 s window, makes the next press count as a
		// first press again: it only warns, and only the press right after it finishes the
		// activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		main.onBackPressed();
		idle();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		idle();
		assertTrue(main.isFinishing());
		// Destroying the controller ends this MainActivity before the app is started a second time
		// below.
		controller.destroy();

		// started again in the same process, the app still reaches the server
		newUserOnMineTab("13800000101", "abc123");
	}
}
