package com.cynenia.bikelease.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.SupportMapFragment;
import com.cynenia.bikelease.act.activity.InActivity;
import com.cynenia.bikelease.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the act app: the replacement server on loopback, then the launcher under Robolectric
 * (the device at a station square in Hangzhou); prints what the splash and then the map home show,
 * with the map's markers. Run with
 * mvn -B -q -pl act -am test -Dtest=ActStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ActStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.out.println("server: " + server.baseUrl());
        BDLocation here = new BDLocation();
        here.setLatitude(30.2745);
        here.setLongitude(120.1555);
        here.setLocType(BDLocation.TypeGpsLocation);
        LocationClient.setFix(here);
        InActivity splash = Robolectric.buildActivity(InActivity.class).setup().get();
        print("splash", splash);
        Intent next = next(splash);
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        print(home.getClass().getSimpleName(), home);
        SupportMapFragment map = (SupportMapFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.frame);
        for (Overlay overlay : map.getBaiduMap().getOverlays()) {
            if (overlay instanceof Marker) {
                System.out.println("[map marker] " + ((Marker) overlay).getTitle());
            }
        }
        server.stop();
    }

    /** Runs the splash until it has started the next screen. */
    public static Intent next(Activity splash) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < 500 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(splash).getNextStartedActivity();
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
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void print(String screen, Activity activity) {
        System.out.println("== " + screen);
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
