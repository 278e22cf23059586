package com.cynenia.bikelease.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.cynenia.bikelease.act.activity.InActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.util.Constants;
import com.cynenia.bikelease.act.util.SharedPreferencesUtils;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.zensaren.baidu.map.MapFragment;
import com.zensaren.okhttp.tools.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the issue 16 tests share: from the launcher to the map home (logged in or not), the device's fix, the
 * markers on the map, a tap on a list row, and a screen another one started.
 */
public class Issue16Steps {

    /** The last map home started, to pause and resume it as leaving and coming back to it would. */
    public static ActivityController<MainActivity> homeController;

    /** A clean session and no fix; the server is the test's own. */
    public static void reset() {
        Constants.user = null;
        Constant.init();
        LocationClient.setFix(null);
    }

    /** The device at a point. */
    public static void fix(double latitude, double longitude) {
        BDLocation here = new BDLocation();
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        LocationClient.setFix(here);
    }

    /** From the launcher to the map home; a mobile given is a user whose saved login the splash uses. */
    public static MainActivity home(StubServer server, String mobile) throws Exception {
        if (mobile != null) {
            server.addUser(mobile, "secret");
            Context context = RuntimeEnvironment.getApplication();
            SharedPreferencesUtils.save(context, "a", mobile);
            SharedPreferencesUtils.save(context, "b", "secret");
        }
        Intent next = ActStart.next(Robolectric.buildActivity(InActivity.class).setup().get());
        homeController = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle(2000);
        return homeController.get();
    }

    /** Runs the main looper for ms of its time, with short real waits while the loopback server answers. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static MapFragment map(MainActivity home) {
        return (MapFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The titles of the markers on the home's map. */
    public static List<String> markers(MainActivity home) {
        List<String> titles = new ArrayList<>();
        for (Overlay overlay : map(home).getBaiduMap().getOverlays()) {
            if (overlay instanceof Marker) {
                titles.add(((Marker) overlay).getTitle());
            }
        }
        return titles;
    }

    public static Marker marker(MainActivity home, String title) {
        for (Overlay overlay : map(home).getBaiduMap().getOverlays()) {
            if (overlay instanceof Marker && title.equals(((Marker) overlay).getTitle())) {
                return (Marker) overlay;
            }
        }
        throw new AssertionError("no marker " + title + " in " + markers(home));
    }

    /** A finger's tap on the row of a list. */
    public static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The screen the activity started last, created and shown. */
    public static <T extends Activity> T started(Activity from, Class<T> cls) {
        return open(from, cls).get();
    }

    /** The same, with the controller that stops and restarts it. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next);
        }
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** A tap on the shown view with the text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + ActStart.texts(root));
        }
        view.performClick();
    }

    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A request of the logged-in user straight to the server (a rent or return done elsewhere); its answer. */
    public static String post(StubServer server, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("APPID", Constant.headers.get("APPID"));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
