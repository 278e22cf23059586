/*
 * Robolectric tests that drive the act app through the ActSteps helpers against the test's own
 * StubServer. Each test adds a user and starts the map home logged out. It then works the login
 * screen, a screen that requires login, or the settings. Each test checks the shared state the app
 * keeps: Constants.user, the request headers in Constant.headers, the saved preferences and the
 * name in the drawer header.
 */
package com.cynenia.bikelease.act.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.act.ActSteps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.util.Constants;
import com.zensaren.okhttp.tools.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in from the drawer header or a protected screen, log out from the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest extends ActSteps {

    @Test
    public void logInFromTheDrawerHeaderAndAgainOnTheNextStart() throws Exception {
        server.addUser("13800000011", "secret11");
        MainActivity home = home(server, null);
        ContentActivity login = loginFromHeader(home);
        assertTrue(texts(login).contains("登录"));
        type(login, R.id.editText, "13800000011");
        // With only the mobile typed and the password field still empty, the login button stays
        // disabled.
        assertFalse(login.findViewById(R.id.button2).isEnabled());
        type(login, R.id.editText2, "wrong");
        click(login, R.id.button2);
        // The server's message for a wrong password must appear on the screen. After it, no user
        // is set and the button is enabled again for another try.
        untilShown(login, "密码错误");
        assertNull(Constants.user);
        assertTrue(login.findViewById(R.id.button2).isEnabled());

        type(login, R.id.editText2, "secret11");
        click(login, R.id.button2);
        until(login::isFinishing);
        // RESULT_OK is the code a screen that started the login for a result receives, as the
        // protected-screen test below shows.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13800000011", Constants.user.mobile);
        assertNotNull(Constant.headers.get("APPID"));
        // The header is read after the home is paused and resumed, as it would be when the user
        // comes back to it.
        homeController.pause().resume();
        assertEquals("13800000011", header(home));
        // saved encrypted
        String stored = login.getSharedPreferences(login.getPackageName(), Context.MODE_PRIVATE).getString("b", "");
        // The saved password must be present and must not hold the plain text typed in.
        assertFalse(stored.isEmpty() || stored.contains("secret11"));

        // the next start logs in with it
        next(splash());
        // splash() clears Constants.user before the launcher runs. The user being set again can
        // only come from the saved login.
        assertEquals("13800000011", Constants.user.mobile);
    }

    @Test
    public void leavingBeforeTheReplyStillLogsIn() throws Exception {
        server.addUser("13800000014", "secret14");
        MainActivity home = home(server, null);
        ActivityController<ContentActivity> login = loginControllerFromHeader(home);
        type(login.get(), R.id.editText, "13800000014");
        type(login.get(), R.id.editText2, "secret14");
        click(login.get(), R.id.button2);
        // The login screen is destroyed while the request is still pending. The login must still
        // complete afterwards.
        login.pause().stop().destroy();
        until(() -> Constants.user != null);
        assertEquals("13800000014", Constants.user.mobile);
    }

    @Test
    public void protectedScreenAsksForLoginThenShowsItself() throws Exception {
        server.addUser("13800000012", "secret12");
        server.addRental("13800000012", "2024-05-01 08:00:00", "2024-05-01 09:30:00");
        MainActivity home = home(server, null);
        openFromDrawer(home, R.id.nav_trip_list);
        ActivityController<ContentActivity> trips = openedController(home, ContentActivity.class);
        // Opened while logged out, the trips screen has started the login screen for a result.
        // asked keeps that request so its result can be delivered back further down.
        Intent asked = shadowOf(trips.get()).peekNextStartedActivityForResult().intent;
        // The calls follow the lifecycle of a screen covered by another. It is stopped while the
        // login is in front, then restarted, given the login's result, and only then resumed.
        trips.pause().stop();
        ContentActivity login = opened(trips.get());
        logIn(login, "13800000012", "secret12");
        trips.restart();
        shadowOf(trips.get()).receiveResult(asked, shadowOf(login).getResultCode(), null);
        trips.resume();
        final TripListFragment list = fragment(trips.get());
        // The list fills with the single rental the server holds for this user.
        until(() -> list.adapter.dataList.size() == 1);
        assertFalse(trips.get().isFinishing());
        // Nothing more was started after the result, so the login is not asked for a second time.
        assertNull(shadowOf(trips.get()).getNextStartedActivity());
    }

    @Test
    public void logOutFromTheSettings() throws Exception {
        server.addUser("13800000013", "secret13");
        MainActivity home = home(server, null);
        ContentActivity settings = logInAndOpenSettings(home, "13800000013", "secret13");
        click(settings, R.id.btn_logout);
        until(settings::isFinishing);
        assertNull(Constants.user);
        assertTrue(Constant.headers.isEmpty());
        // Logging out also empties the saved mobile under key "a", so the next start cannot log in
        // with it.
        assertEquals("", settings.getSharedPreferences(settings.getPackageName(), Context.MODE_PRIVATE).getString("a", ""));
        homeController.pause().resume();
        assertEquals("请登录", header(home));
    }

    /** The user's name in the drawer header. */
    static String header(MainActivity home) {
        // Pending main-looper tasks run first, so any header update already posted is visible.
        idle();
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        // This depends on the header layout: the name is the header's second child.
        return ((TextView) ((ViewGroup) header).getChildAt(1)).getText().toString();
    }
}
