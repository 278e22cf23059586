/*
 * Checks the trips list opened from the drawer for a logged-in user: pages of 15 loaded from the
 * stub server, the next page on scrolling to the end, a pull that reloads page 1, the empty-list
 * view, recovery after a failed load, and a login demand when logged out. Rentals are added on the
 * server before the screen opens, and the fragment's adapter.dataList is polled to see each load
 * arrive. A load must always end with the refresh spinner stopped.
 */
package com.cynenia.bikelease.act.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.cynenia.bikelease.act.ActSteps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trips from the drawer, page by page, refreshed, or the "no data" view.
 */
@RunWith(RobolectricTestRunner.class)
public class TripListTest extends ActSteps {
    /**
     * Set fresh for every test by setUp.
     */
    MainActivity home;

    @Before
    public void setUp() throws Exception {
        home = home(server, "13800000015");
    }

    /** The trips the home's drawer opens. */
    ContentActivity trips() {
        openFromDrawer(home, R.id.nav_trip_list);
        return opened(home);
    }

    /** Trips with their duration and cost, 15 a page, the next page at the end, page 1 again on a pull. */
    @Test
    public void tripsPageByPage() throws Exception {
        // Sixteen rentals make one full page of 15 plus one on the second page.
        for (int i = 0; i < 16; i++) {
            server.addRental("13800000015", "2024-01-01 10:00:00", "2024-01-01 11:25:00");
        }
        final ContentActivity trips = trips();
        final TripListFragment fragment = fragment(trips);
        final RecyclerView list = trips.findViewById(R.id.recycler_view);
        until(() -> fragment.adapter.dataList.size() == 15);
        List<String> texts = texts(trips);
        // The rental from 10:00 to 11:25 shows "1小时25分钟", which is 85 minutes.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("2024-01-01 10:00:00",
                "骑行时长：1小时25分钟", "费用：0.0元")));
        assertFalse(texts.contains("暂无骑行记录"));
        // Scrolling to position 15, past the first page's last row at index 14, makes the fragment
        // fetch page 2.
        list.smoothScrollToPosition(15);
        until(() -> fragment.adapter.dataList.size() == 16);
        server.addRental("13800000015", "2024-02-01 10:00:00", "2024-02-01 10:05:00");
        list.scrollToPosition(0);
        // the listener that a pull on the list calls
        fragment.onRefresh();
        until(() -> fragment.adapter.dataList.size() == 15);
        // The 5-minute trip, dated after the others, is on page 1 out of 17 trips, so the newest
        // trips come first.
        assertTrue(texts(trips).contains("骑行时长：0小时5分钟"));
        assertFalse(((SwipeRefreshLayout) trips.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    @Test
    public void noTripsShowsTheNoDataView() throws Exception {
        final ContentActivity trips = trips();
        untilShown(trips, "暂无骑行记录");
    }

    /** A failed load stops the spinner, and a pull loads again. */
    @Test
    public void failedLoadStopsTheSpinner() throws Exception {
        server.addRental("13800000015", "2024-01-01 10:00:00", "2024-01-01 11:25:00");
        // Offline before opening, so the very first load fails.
        offline();
        final ContentActivity trips = trips();
        final TripListFragment fragment = fragment(trips);
        final SwipeRefreshLayout spinner = trips.findViewById(R.id.swipe_refresh);
        untilShown(trips, "服务异常,请联系客服");
        assertFalse(spinner.isRefreshing());
        online(server);
        fragment.onRefresh();
        // After a failed load, a pull still reaches the server and fills the list.
        until(() -> fragment.adapter.dataList.size() == 1);
        assertFalse(texts(trips).contains("暂无骑行记录"));
    }

    /** Logged out, the trips ask for the login first; backing out of it closes them. */
    @Test
    public void tripsAskForTheLogin() throws Exception {
        // Clears the user that setUp logged in.
        Constants.user = null;
        ContentActivity trips = trips();
        Intent login = shadowOf(trips).getNextStartedActivityForResult().intent;
        // The login request is recognised by an intent action equal to LoginFragment's class name.
        assertEquals(LoginFragment.class.getName(), login.getAction());
        // A cancelled login closes the trips screen instead of leaving it empty.
        shadowOf(trips).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(trips.isFinishing());
    }
}
