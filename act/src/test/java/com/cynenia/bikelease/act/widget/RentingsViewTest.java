package com.cynenia.bikelease.act.widget;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.cynenia.bikelease.act.ActStart;
import com.cynenia.bikelease.act.Issue16Steps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.zensaren.okhttp.tools.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A7: the current rentals drop below the map home's title while there are any, refreshed while shown; each has
 * its page.
 */
@RunWith(RobolectricTestRunner.class)
public class RentingsViewTest {
    static final String MOBILE = "13900000002";
    StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        Issue16Steps.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home after a smart-lock bike was rented, once the user is back on it. */
    PopupWindow rentals() throws Exception {
        Issue16Steps.home(server, MOBILE);
        server.setBalance(MOBILE, 500);
        Issue16Steps.post(server, "/bicycle/rent", "bid=3000000001&cmd=1009");
        Issue16Steps.homeController.pause().resume();
        Issue16Steps.idle(500);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void theRentalsShowAreRefreshedAndOpenTheirPage() throws Exception {
        PopupWindow rentals = rentals();
        assertTrue(rentals.isShowing());
        List<String> texts = ActStart.texts(rentals.getContentView());
        assertTrue(texts.toString(), texts.contains("3000000001") && texts.contains("开锁密码：") && texts.contains("查看还车站点"));

        Issue16Steps.post(server, "/bicycle/rent", "nid=10010001&bid=2000100001&cmd=01");
        Issue16Steps.idle(30500);
        RecyclerView list = rentals.getContentView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(ActStart.texts(rentals.getContentView()).contains("2000100001"));

        MainActivity home = Issue16Steps.homeController.get();
        Issue16Steps.click(rentals.getContentView(), "查看还车站点");
        ContentActivity page = Issue16Steps.started(home, ContentActivity.class);
        assertTrue(ActStart.texts(page.getWindow().getDecorView()).contains("还车范围"));
        assertEquals("http://portal.bikerental.example/station/stationRent?bikeCode=2000100001&APPID=" + Constant.headers.get("APPID"),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void afterAFailedLoadTheNextOneFindsTheBikeReturned() throws Exception {
        PopupWindow rentals = rentals();
        String server = System.getProperty("bikelease.server");
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("bikelease.server", "http://127.0.0.1:" + closed);
        Issue16Steps.homeController.pause().resume();
        Issue16Steps.idle(500);
        System.setProperty("bikelease.server", server);
        assertTrue(rentals.isShowing());

        Issue16Steps.post(this.server, "/bicycle/return", "bid=3000000001");
        Issue16Steps.homeController.pause().resume();
        Issue16Steps.idle(500);
        assertFalse(rentals.isShowing());
    }
}
