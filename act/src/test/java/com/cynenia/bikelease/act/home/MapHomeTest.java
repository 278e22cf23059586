package com.cynenia.bikelease.act.home;

import android.webkit.WebView;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.cynenia.bikelease.act.ActStart;
import com.cynenia.bikelease.act.Issue16Steps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.activity.ContentActivity;
import com.cynenia.bikelease.act.activity.MainActivity;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.zensaren.baidu.map.MapFragment;
import com.zensaren.okhttp.tools.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A6: the map home's fix, locate and refresh buttons, the stations and bikes of the visible area, a station's popup
 * and page, and the routes from the fix.
 */
@RunWith(RobolectricTestRunner.class)
public class MapHomeTest {
    StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        Issue16Steps.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The home, logged in, a while after its first search, with the device at Wulin Square. */
    MainActivity locatedHome() throws Exception {
        MainActivity home = Issue16Steps.home(server, "13900000001");
        Issue16Steps.idle(5000);
        Issue16Steps.fix(30.2745, 120.1555);
        home.findViewById(R.id.fab).performClick();
        Issue16Steps.idle(3500);
        return home;
    }

    @Test
    public void aStationNearTheFixOpensItsPopupAndPage() throws Exception {
        MainActivity home = locatedHome();
        BaiduMap map = Issue16Steps.map(home).getBaiduMap();
        assertEquals(30.2745, map.getLocationData().latitude, 1e-9);
        assertEquals(30.2745, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(Arrays.asList("武林广场站", "智能锁单车 3000000001"), Issue16Steps.markers(home));

        map.clickMarker(Issue16Steps.marker(home, "武林广场站"));
        Issue16Steps.idle(500);
        PopupWindow station = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(station.isShowing());
        assertEquals(Arrays.asList("武林广场站", "站点信息", "可借车辆：3", "可还车位：1", "距离：59米", "导航", "详情"),
                ActStart.texts(station.getContentView()));

        station.getContentView().findViewById(R.id.button10).performClick();
        ContentActivity page = Issue16Steps.started(home, ContentActivity.class);
        assertTrue(ActStart.texts(page.getWindow().getDecorView()).contains("武林广场站"));
        assertEquals("http://wechat.service.example/station/stationDetail?stationCode=1001&APPID=" + Constant.headers.get("APPID"),
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void routesStartAtTheFixAndNotBeforeIt() throws Exception {
        MainActivity home = Issue16Steps.home(server, null);
        MapFragment map = Issue16Steps.map(home);
        LatLng station = new LatLng(30.2741, 120.1551);
        assertFalse(map.walkingSearch(station));
        assertFalse(map.bikingSearch(station));
        Issue16Steps.idle(300);
        assertTrue(lines(map).isEmpty());

        Issue16Steps.fix(30.2745, 120.1555);
        home.findViewById(R.id.fab).performClick();
        Issue16Steps.idle(3500);
        assertTrue(map.walkingSearch(station));
        Issue16Steps.idle(300);
        assertEquals(Arrays.asList("30.2745,120.1555", "30.2741,120.1551"), lines(map));
        Issue16Steps.fix(30.2483, 120.182);
        home.findViewById(R.id.fab).performClick();
        Issue16Steps.idle(3500);
        assertTrue(map.bikingSearch(station));
        Issue16Steps.idle(300);
        assertEquals(Arrays.asList("30.2483,120.182", "30.2741,120.1551"), lines(map));
    }

    @Test
    public void refreshShowsOnlyWhatTheVisibleAreaHoldsNow() throws Exception {
        MainActivity home = locatedHome();
        Issue16Steps.idle(5000);
        Issue16Steps.fix(30.2483, 120.182);
        home.findViewById(R.id.fab).performClick();
        Issue16Steps.idle(3500);
        assertTrue(Issue16Steps.markers(home).containsAll(Arrays.asList("城站火车站站", "武林广场站")));

        Issue16Steps.idle(5000);
        home.findViewById(R.id.fab2).performClick();
        Issue16Steps.idle(1500);
        assertEquals(Arrays.asList("城站火车站站"), Issue16Steps.markers(home));
    }

    /** The points of the route lines on the map, as "lat,lng". */
    static List<String> lines(MapFragment map) {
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
