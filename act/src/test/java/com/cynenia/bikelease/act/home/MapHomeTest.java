/*
 * Robolectric tests that drive the map home against the test server from ActSteps. Each test opens
 * the home with home(server, mobile), sets the device fix, taps buttons and lets time pass with
 * idle, then reads the map's markers, popups and polyline overlays. locatedHome and locate are the
 * shared steps, and their idle times let the home's searches and the map's move finish before any
 * check. lines reads route points straight from the map's overlays, so the tests check the lines
 * the map actually draws.
 */
package com.cynenia.bikelease.act.home;

import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.cynenia.bikelease.act.ActSteps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.zensaren.baidu.map.MapFragment;
import com.zensaren.okhttp.tools.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The map home's fix, locate and refresh buttons, the stations and bikes of the visible area, a station's popup
 * and page, and the routes from the fix.
 */
@RunWith(RobolectricTestRunner.class)
public class MapHomeTest extends ActSteps {

    /** The home, logged in, a while after its first search, with the device at Wulin Square. */
    MainActivity locatedHome() throws Exception {
        MainActivity home = home(server, "13900000001");
        // The first search of the visible area has to finish before the fix moves, or its markers
        // could arrive after the checks.
        idle(5000);
        locate(home, 30.2745, 120.1555);
        return home;
    }

    /** Moves the device to the point and taps the locate button; the map has followed it a while after. */
    static void locate(MainActivity home, double latitude, double longitude) throws InterruptedException {
        // The fix is set before the tap, because the locate button moves the map to wherever the
        // device is at that moment.
        fix(latitude, longitude);
        home.findViewById(R.id.fab).performClick();
        idle(3500);
    }

    @Test
    public void aStationNearTheFixOpensItsPopupAndPage() throws Exception {
        MainActivity home = locatedHome();
        BaiduMap map = map(home).getBaiduMap();
        // Both the location layer and the map centre must sit on the fix, so the map really
        // followed the device and did not just draw it.
        assertEquals(30.2745, map.getLocationData().latitude, 1e-9);
        assertEquals(30.2745, map.getMapStatus().target.latitude, 1e-9);
        // Only the station and the one smart-lock bike around Wulin Square are on the map, in that
        // order.
        assertEquals(Arrays.asList("武林广场站", "智能锁单车 3000000001"), markers(home));

        map.clickMarker(marker(home, "武林广场站"));
        idle(500);
        PopupWindow station = latestPopup();
        assertTrue(station.isShowing());
        // The popup's texts are read in view order, so the title, counts, distance and both
        // buttons must all be present and in this layout order.
        assertEquals(Arrays.asList("武林广场站", "站点信息", "可借车辆：3", "可还车位：1", "距离：59米", "导航", "详情"),
                texts(station.getContentView()));

        // The details button opens the station's page, and its URL carries the station code plus
        // the APPID header that requests also send.
        station.getContentView().findViewById(R.id.button10).performClick();
        assertPageOpened(home, "武林广场站",
                "http://wechat.service.example/station/stationDetail?stationCode=1001&APPID=" + Constant.headers.get("APPID"));
    }

    @Test
    public void routesStartAtTheFixAndNotBeforeIt() throws Exception {
        // No fix has been taken yet, so both route searches must refuse to start and must draw
        // nothing.
        MainActivity home = home(server, null);
        MapFragment map = map(home);
        LatLng station = new LatLng(30.2741, 120.1551);
        assertFalse(map.walkingSearch(station));
        assertFalse(map.bikingSearch(station));
        idle(300);
        // The wait gives any wrongly started search time to draw before the map is checked for
        // empty.
        assertTrue(lines(map).isEmpty());

        locate(home, 30.2745, 120.1555);
        assertTrue(map.walkingSearch(station));
        idle(300);
        // A route runs from the fix to the station, so its first point is the device and its last
        // is the station.
        assertEquals(Arrays.asList("30.2745,120.1555", "30.2741,120.1551"), lines(map));
        locate(home, 30.2483, 120.182);
        assertTrue(map.bikingSearch(station));
        idle(300);
        // After the second fix, only the new line is on the map: the earlier walking line is gone
        // and the new one starts at the new fix.
        assertEquals(Arrays.asList("30.2483,120.182", "30.2741,120.1551"), lines(map));
    }

    @Test
    public void refreshShowsOnlyWhatTheVisibleAreaHoldsNow() throws Exception {
        MainActivity home = locatedHome();
        idle(5000);
        locate(home, 30.2483, 120.182);
        // Moving the map alone keeps the markers of the earlier area, so both stations are still
        // shown.
        assertTrue(markers(home).containsAll(Arrays.asList("城站火车站站", "武林广场站")));

        idle(5000);
        // The refresh button searches the visible area again, and markers outside it have to go.
        home.findViewById(R.id.fab2).performClick();
        idle(1500);
        assertEquals(Arrays.asList("城站火车站站"), markers(home));
    }

    /** The points of the route lines on the map, as "lat,lng". */
    static List<String> lines(MapFragment map) {
        // Collects the points of every polyline overlay in drawing order and skips markers and
        // other overlays, so an empty list means no route is drawn.
        List<String> points = new ArrayList<>();
        for (Overlay overlay : map.getBaiduMap().getOverlays()) {
            if (overlay.getOptions() instanceof PolylineOptions) {
                for (LatLng p : ((PolylineOptions) overlay.getOptions()).getPoints()) {
                    points.add(p.latitude + "," + p.longitude);
                }
            }
        }
        return points;
    }
}
