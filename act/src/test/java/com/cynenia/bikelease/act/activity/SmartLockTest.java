/*
 * Checks booking a smart-lock bike from the map: home() starts as a logged-in user at the fixed
 * location, tapBike finds the bike's marker among the map overlays and taps it, and the smart-lock
 * popup shows the bike's place and number. Booking swaps that popup for the booking panel, which
 * adds a hold time 15 minutes ahead, and stores the booking in the package-named shared
 * preferences that kept() inspects. A second MainActivity in the same run must restore the panel
 * from those preferences, and cancelling from it removes the stored booking.
 */
package com.cynenia.bikelease.act.activity;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.cynenia.bikelease.act.ActSteps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A smart-lock bike's marker, its booking, the booking panel kept over a new start, and its
 * cancelling.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartLockTest extends ActSteps {

    /** The device at Wulin Square from the start. */
    @Before
    public void setUp() {
        // Runs before every test, so the location is already set when home() starts the activity.
        fix(30.2745, 120.1555);
    }

    /** Taps the smart-lock bike's marker once the map has found it. */
    static void tapBike(final MainActivity home) throws Exception {
        final BaiduMap map = map(home).getBaiduMap();
        // One-element array because the lambda can only capture effectively final locals; the
        // search writes the found marker into it.
        final Marker[] bike = new Marker[1];
        until(() -> {
            for (Overlay overlay : map.getOverlays()) {
                // Markers are told apart only by their extra-info "mark_type" value; if several
                // are bikes, the last one seen is kept.
                if (overlay instanceof Marker && "bike".equals(((Marker) overlay).getExtraInfo().getString("mark_type"))) {
                    bike[0] = (Marker) overlay;
                }
            }
            // Returning false makes until call the search again, so markers the map adds later are
            // still found.
            return bike[0] != null;
        });
        // idle() lets the click's queued work run before the caller checks the popup.
        map.clickMarker(bike[0]);
        idle();
    }

    static boolean kept() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the key's presence is checked, not what is stored under it.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).contains(Constants.SP_BOOKING_KEY);
    }

    @Test
    public void bookKeepAndCancel() throws Exception {
        final MainActivity home = home(server, "13800001711");
        tapBike(home);
        assertTrue(home.smartLockView.isShowing());
        View lock = home.smartLockView.getContentView();
        assertTrue(shows(lock, "体育场路与中山北路交叉口") && shows(lock, "车辆编号：3000000001"));
        // Taken just before booking: a booking made at 10:02 shows "10:17", because 15 * 60000 ms
        // is 15 minutes.
        String until = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + 15 * 60000L));
        lock.findViewById(R.id.btn_book).performClick();
        until(() -> home.bookingView.isShowing());
        // The booking panel replaces the lock popup rather than stacking on it.
        assertFalse(home.smartLockView.isShowing());
        View panel = home.bookingView.getContentView();
        assertTrue(shows(panel, "体育场路与中山北路交叉口") && shows(panel, "车辆编号：3000000001") && shows(panel, until));
        assertTrue(kept());

        // The next start asks for the kept booking again and shows it.
        final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Preferences persist within the test's process, so this fresh activity sees the stored
        // booking without any new tap.
        until(() -> again.bookingView.isShowing());
        final View restored = again.bookingView.getContentView();
        assertTrue(shows(restored, "车辆编号：3000000001") && shows(restored, until));

        // On the restored panel the same btn_book button cancels the booking, which the two checks
        // below confirm.
        restored.findViewById(R.id.btn_book).performClick();
        until(() -> !again.bookingView.isShowing());
        assertFalse(kept());
    }
}
