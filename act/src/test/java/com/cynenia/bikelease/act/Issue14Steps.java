package com.cynenia.bikelease.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.InActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.util.Constants;
import com.zensaren.okhttp.tools.Constant;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the login, logout, register and password tests (issue 14): the app from its launcher
 * to the map home, the screen each click opens, typing, and waiting for the server's answer.
 */
public class Issue14Steps {

    /** From the launcher (logged out, nothing saved) to the map home. */
    public static ActivityController<MainActivity> home() throws Exception {
        Constants.user = null;
        Constant.init();
        InActivity splash = Robolectric.buildActivity(InActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, ActStart.next(splash)).setup();
    }

    /** The screen that from started last, set up. */
    public static <A extends Activity> A opened(Activity from) throws Exception {
        return Issue14Steps.<A>openedController(from).get();
    }

    public static <A extends Activity> ActivityController<A> openedController(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, next);
        @SuppressWarnings("unchecked")
        Class<A> cls = (Class<A>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue(v + " is disabled", v.isEnabled());
        v.performClick();
    }

    /** Clicks the shown view whose text is text (a button, a menu item in the title bar). */
    public static void clickText(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " not shown", v);
        v.performClick();
        idle();
    }

    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs in on the login screen that from opened; returns that screen, finished. */
    public static ContentActivity logIn(Activity from, String mobile, String password) throws Exception {
        final ContentActivity login = opened(from);
        type(login, R.id.editText, mobile);
        type(login, R.id.editText2, password);
        click(login, R.id.button2);
        waitFor(login::isFinishing);
        return login;
    }

    /** Opens the login screen from the drawer header of the map home. */
    public static void openLoginFromHeader(MainActivity home) {
        ((View) home.findViewById(R.id.imageView).getParent()).performClick();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, with short real waits while the server answers, until done holds. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", done.call());
    }

    /** Waits until the screen shows text (a Snackbar with the server's message, say). */
    public static void waitForText(final Activity activity, final String text) throws Exception {
        waitFor(() -> ActStart.texts(activity.getWindow().getDecorView()).contains(text));
    }
}
