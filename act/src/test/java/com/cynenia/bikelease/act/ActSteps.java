package com.cynenia.bikelease.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.InActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.util.Constants;
import com.cynenia.bikelease.act.util.SharedPreferencesUtils;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.zensaren.baidu.map.MapFragment;
import com.zensaren.okhttp.tools.Constant;

import org.junit.After;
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
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps of the act app's tests, which extend it for a server of their own: the app from its launcher to the
 * map home (logged in or not), the device's fix, the screen a step opens, clicks and typing, and waiting for the
 * server's answers.
 */
public class ActSteps {

    /** The last map home started, to pause and resume it as leaving and coming back to it would. */
    public static ActivityController<MainActivity> homeController;

    /** The test's own server, stopped after it. */
    protected final StubServer server = StubServer.start();

    /** A test starts with no fix of the device. */
    public ActSteps() {
        LocationClient.setFix(null);
    }

    /** Stops the test's server. */
    @After
    public void stopServer() {
        server.stop();
    }

    /** Points the app at a server that has stopped, so its requests fail. */
    public static void offline() {
        StubServer.start().stop();
    }

    /** Points the app at the server again. */
    public static void online(StubServer server) {
        System.setProperty("bikelease.server", server.baseUrl());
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

    /** A new start of the app: no session yet, the launcher shown. */
    public static InActivity splash() {
        Constants.user = null;
        Constant.init();
        return Robolectric.buildActivity(InActivity.class).setup().get();
    }

    /** Runs the splash until it has started the next screen; that screen's intent. */
    public static Intent next(Activity splash) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < 500 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Saves a login, as logging in does, for the splash's auto-login. */
    public static void saveLogin(String mobile, String password) throws Exception {
        SharedPreferencesUtils.save(RuntimeEnvironment.getApplication(), "a", mobile);
        SharedPreferencesUtils.save(RuntimeEnvironment.getApplication(), "b", password);
    }

    /** From the launcher to the map home, 2 s after it shows; a mobile given is a user the splash logs in. */
    public static MainActivity home(StubServer server, String mobile) throws Exception {
        if (mobile != null) {
            server.addUser(mobile, "secret");
            saveLogin(mobile, "secret");
        }
        homeController = Robolectric.buildActivity(MainActivity.class, next(splash())).setup();
        idle(2000);
        return homeController.get();
    }

    /** The device at a point in Hangzhou. */
    public static void fix(double latitude, double longitude) {
        BDLocation here = new BDLocation();
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setCity("杭州");
        LocationClient.setFix(here);
    }

    /** The fragment the screen shows in its frame (a content screen's page, the home's map). */
    public static <T extends Fragment> T fragment(FragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The home's map. */
    public static MapFragment map(MainActivity home) {
        return fragment(home);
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

    /** The marker with this title on the home's map. */
    public static Marker marker(MainActivity home, String title) {
        for (Overlay overlay : map(home).getBaiduMap().getOverlays()) {
            if (overlay instanceof Marker && title.equals(((Marker) overlay).getTitle())) {
                return (Marker) overlay;
            }
        }
        throw new AssertionError("no marker " + title + " in " + markers(home));
    }

    /** The popup window shown last. */
    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The address the page's web view loaded last. */
    public static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Taps the entry of the home's drawer; the screen it opens is then the one the home started last. */
    public static void openFromDrawer(MainActivity home, int item) {
        assertTrue(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0));
    }

    /** The screen from started last, which must be a cls, created and shown; its controller pauses and resumes it. */
    public static <A extends Activity> ActivityController<A> openedController(Activity from, Class<A> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** The content screen from started last, created and shown. */
    public static ContentActivity opened(Activity from) {
        return openedController(from, ContentActivity.class).get();
    }

    /** Asserts that the screen from started last is a web page that shows the title and has loaded the address. */
    public static void assertPageOpened(Activity from, String title, String address) {
        ContentActivity page = opened(from);
        assertTrue(texts(page).contains(title));
        assertEquals(address, loaded(page));
    }

    /** The login screen the drawer header of the map home opens. */
    public static ContentActivity loginFromHeader(MainActivity home) {
        return loginControllerFromHeader(home).get();
    }

    /** The login screen the drawer header of the map home opens, to leave it as the back key would. */
    public static ActivityController<ContentActivity> loginControllerFromHeader(MainActivity home) {
        ((View) home.findViewById(R.id.imageView).getParent()).performClick();
        return openedController(home, ContentActivity.class);
    }

    /** Logs in on the login screen; it has finished then. */
    public static void logIn(ContentActivity login, String mobile, String password) throws Exception {
        type(login, R.id.editText, mobile);
        type(login, R.id.editText2, password);
        click(login, R.id.button2);
        until(login::isFinishing);
    }

    /** Logs in from the header of the map home, then opens the settings from its drawer. */
    public static ContentActivity logInAndOpenSettings(MainActivity home, String mobile, String password) throws Exception {
        logIn(loginFromHeader(home), mobile, password);
        openFromDrawer(home, R.id.nav_setting);
        return opened(home);
    }

    /** Types the text into the field with the id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Clicks the view with the id, which must be enabled. */
    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue(v + " is disabled", v.isEnabled());
        v.performClick();
    }

    /** Clicks the shown view whose text is text (a button, a menu action, a popup's row). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text + " in " + texts(root), view);
        assertTrue(view.performClick());
        idle();
    }

    /** The same on the activity's screen. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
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

    /** A finger's tap on the row at this position of a list. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts a user sees: shown text views, and the description of shown image buttons. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.getContentDescription() != null && !(view instanceof ViewGroup)) {
            texts.add("[" + view.getContentDescription() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The texts the screen shows, its snackbars included. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Whether the view shows the text (or a text holding it). */
    public static boolean shows(View view, String text) {
        for (String shown : texts(view)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper's tasks that are due. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for ms of its time, with short real waits while the loopback server answers. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Runs the main looper 10 ms at a time, with short real waits for the server, until the condition holds (10 s at most). */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", condition.call());
    }

    /** Waits until the screen shows the text (a Snackbar with the server's message, say). */
    public static void untilShown(Activity activity, String text) throws Exception {
        until(() -> texts(activity).contains(text));
    }
}
