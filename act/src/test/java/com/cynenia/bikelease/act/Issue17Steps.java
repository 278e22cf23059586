package com.cynenia.bikelease.act;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cynenia.bikelease.act.activity.InActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.act.util.SharedPreferencesUtils;
import com.cynenia.bikelease.stubs.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the issue 17 tests (rent, smart lock): a user with a saved login, the device at a
 * station square in Hangzhou, from the splash to the map home.
 */
public class Issue17Steps {

    public static MainActivity home(StubServer server, String mobile) throws Exception {
        server.addUser(mobile, "secret17");
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.save(context, "a", mobile);
        SharedPreferencesUtils.save(context, "b", "secret17");
        BDLocation here = new BDLocation();
        here.setLatitude(30.2745);
        here.setLongitude(120.1555);
        here.setLocType(BDLocation.TypeGpsLocation);
        LocationClient.setFix(here);
        Intent next = ActStart.next(Robolectric.buildActivity(InActivity.class).setup().get());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the main looper, with short real waits for the loopback server, until done says so. */
    public static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("waited in vain", done.call());
    }

    /** Whether the view shows the text (or a text holding it). */
    public static boolean shows(View view, String text) {
        for (String shown : ActStart.texts(view)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
