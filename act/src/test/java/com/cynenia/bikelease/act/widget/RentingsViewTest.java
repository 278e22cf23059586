/*
 * Robolectric tests of the rentals popup on the map home, driven by the test server. A rental is
 * created through the server's rent endpoint, and backToHome pauses and resumes the home so that
 * it loads the rentals again. The tests then read the popup that ActSteps last saw shown. They
 * cover the periodic refresh while the popup is up, the row's page link, and what a failed load
 * and a later return do to the popup.
 */
package com.cynenia.bikelease.act.widget;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.cynenia.bikelease.act.ActSteps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.zensaren.okhttp.tools.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The current rentals drop below the map home's title while there are any, refreshed while shown; each has
 * its page.
 */
@RunWith(RobolectricTestRunner.class)
public class RentingsViewTest extends ActSteps {
    /**
     * A user of its own, so the rentals made here are separate from those of other tests on the
     * same server.
     */
    static final String MOBILE = "13900000002";

    /** The home after a smart-lock bike was rented, once the user is back on it. */
    PopupWindow rentals() throws Exception {
        home(server, MOBILE);
        // The balance is set before the rent request is posted for this user.
        server.setBalance(MOBILE, 500);
        post(server, "/bicycle/rent", "bid=3000000001&cmd=1009");
        backToHome();
        return latestPopup();
    }

    /** Leaves the home and comes back to it a while later. */
    static void backToHome() throws InterruptedException {
        // Resuming the home is what makes it load the rentals again, and the wait lets that load
        // finish.
        homeController.pause().resume();
        idle(500);
    }

    @Test
    public void theRentalsShowAreRefreshedAndOpenTheirPage() throws Exception {
        PopupWindow rentals = rentals();
        assertTrue(rentals.isShowing());
        List<String> texts = texts(rentals.getContentView());
        assertTrue(texts.toString(), texts.contains("3000000001") && texts.contains("开锁密码：") && texts.contains("查看还车站点"));

        // A second rental made while the popup is already up.
        post(server, "/bicycle/rent", "nid=10010001&bid=2000100001&cmd=01");
        // Waits a little over 30 seconds so the popup's periodic refresh has run without any pause
        // or resume.
        idle(30500);
        RecyclerView list = rentals.getContentView().findViewById(R.id.recycler_view);
        // The list now holds both rentals, so the refresh replaced its data rather than keeping
        // the first load.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(rentals.getContentView()).contains("2000100001"));

        MainActivity home = homeController.get();
        // The row's link opens the return-area page, and its URL names the bike code 2000100001
        // and the APPID header.
        clickText(rentals.getContentView(), "查看还车站点");
        assertPageOpened(home, "还车范围",
                "http://portal.bikerental.example/station/stationRent?bikeCode=2000100001&APPID=" + Constant.headers.get("APPID"));
    }

    @Test
    public void afterAFailedLoadTheNextOneFindsTheBikeReturned() throws Exception {
        PopupWindow rentals = rentals();
        // The reload runs while offline and fails, and the popup must stay up with its old
        // rentals.
        offline();
        backToHome();
        online(server);
        assertTrue(rentals.isShowing());

        post(server, "/bicycle/return", "bid=3000000001");
        backToHome();
        // Once the bike is returned, the next successful load finds no rentals and hides the
        // popup.
        assertFalse(rentals.isShowing());
    }
}
