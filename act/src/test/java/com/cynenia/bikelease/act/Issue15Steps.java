package com.cynenia.bikelease.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.InActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.util.SharedPreferencesUtils;
import com.cynenia.bikelease.stubs.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the wallet and trip tests (issue 15): from the launcher to the map home with a saved
 * login, a drawer entry to its screen, and waiting for the server's answers.
 */
public class Issue15Steps {

    /** The launcher with this saved login, through the auto-login, to the map home. */
    public static MainActivity home(String mobile, String password) throws Exception {
        SharedPreferencesUtils.save(RuntimeEnvironment.getApplication(), "a", mobile);
        SharedPreferencesUtils.save(RuntimeEnvironment.getApplication(), "b", password);
        Intent next = ActStart.next(Robolectric.buildActivity(InActivity.class).setup().get());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Taps the drawer entry and shows the screen it opens. */
    public static ActivityController<ContentActivity> drawer(MainActivity home, int item) {
        assertTrue(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0));
        return screen(home);
    }

    /** Shows the screen the activity started last. */
    public static ContentActivity open(Activity from) {
        return screen(from).get();
    }

    public static ActivityController<ContentActivity> screen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ContentActivity.class, next).setup();
    }

    /** Points the app at a server that has stopped, so its requests fail. */
    public static void offline() {
        StubServer.start().stop();
    }

    public static void online(StubServer server) {
        System.setProperty("bikelease.server", server.baseUrl());
    }

    /** Clicks the shown view with this text (a button, a menu action). */
    public static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                assertTrue(view.performClick());
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    public static <T extends Fragment> T fragment(ContentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** A finger's tap on the row at this position of a list. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts the screen shows, its snackbars included. */
    public static List<String> texts(Activity activity) {
        return ActStart.texts(activity.getWindow().getDecorView());
    }

    /** Runs the main looper, with short real waits while the server answers, until the condition holds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
