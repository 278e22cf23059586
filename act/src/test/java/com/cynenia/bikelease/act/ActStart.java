/*
 * Runs the app once from start to finish and prints what it shows, for a look by eye; nothing in
 * the output is asserted. The device's location is set first and the splash is run. The home named
 * in the splash's next intent is then loaded by class name and started with that intent. It gets
 * three seconds of looper time to draw its map and markers before the texts and marker titles are
 * printed.
 */
package com.cynenia.bikelease.act;

import android.app.Activity;
import android.content.Intent;

import com.cynenia.bikelease.act.activity.InActivity;
import com.cynenia.bikelease.act.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the act app: the replacement server on loopback, then the launcher under Robolectric
 * (the device at a station square in Hangzhou); prints what the splash and then the map home show,
 * with the map's markers. Run with
 * mvn -B -q -pl act -am test -Dtest=ActStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ActStart extends ActSteps {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + server.baseUrl());
        fix(30.2745, 120.1555);
        InActivity splash = splash();
        print("splash", splash);
        Intent next = next(splash);
        // The class comes from the intent, so the screen started is whichever one the splash
        // chose.
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(3000);
        print(home.getClass().getSimpleName(), home);
        for (String marker : markers((MainActivity) home)) {
            System.out.println("[map marker] " + marker);
        }
    }

    static void print(String screen, Activity activity) {
        System.out.println("== " + screen);
        for (String text : texts(activity)) {
            System.out.println(text);
        }
    }
}
