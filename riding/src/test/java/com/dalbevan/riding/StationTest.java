/*
 * Follows a station from its marker on the rent tab. It checks the station page, its distance from
 * a fixed location and its detail web page, then the walking route that is redrawn after a new
 * fix. Last comes the pier grid, whose colours and clicks depend on whether a pier holds a bike.
 * The fix is static and is set per test through fix(), so noFix clears it after each test. Map and
 * list work is asynchronous, so settle(800) or await runs before overlays, adapters or texts are
 * read.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.fragment.PierGridFragment;
import com.dalbevan.riding.fragment.PierInfoFragment;
import com.dalbevan.riding.gson.entity.ScannPier;
import com.dalbevan.riding.util.FragmentContents;
import com.dalbevan.riding.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A station's page and distance, the walking route to it, and its piers, which open the bike screen. */
@RunWith(RobolectricTestRunner.class)
public class StationTest {

	@After
	public void noFix() {
		LocationClient.setFix(null);
	}

	@Test
	public void aMarkerOpensTheStationItsRouteAndItsPiers() {
		fix(30.2745, 120.1555);
		MainActivity main = startAtStations();
		ContentActivity station = open(main, "武林广场站");
		assertEquals("武林广场站", title(station).tvTitle.getText().toString());
		// 58.8 m is the distance from the fix to 30.2741,120.1551, where the route below ends:
		// 0.0004 degrees of latitude is about 44.5 m, 0.0004 of longitude at this latitude about
		// 38.4 m, and together they give about 58.8 m.
		assertEquals("距离当前位置58.8 m", text(station, R.id.tv_distance));
		// The detail page's URL is built on the stub server's base URL with the station id 1001,
		// the same id that btn_go_rent passes as sid below.
		assertEquals(TestRidingApplication.server().baseUrl() + "/station/stationDetail?sid=1001",
				shadowOf((WebView) station.findViewById(R.id.webView)).getLastLoadedUrl());

		// the walking route from the fix; a new fix draws the route again in its place
		station.findViewById(R.id.ll_rute_plan).performClick();
		// Route planning finishes the station screen and shows the route on a new screen.
		assertTrue(station.isFinishing());
		ContentActivity route = next(station);
		settle(800);
		// routes() gives two entries per polyline, its first and last point, so this is one line
		// from the fix to the station.
		assertEquals("[30.2745,120.1555, 30.2741,120.1551]", routes(route).toString());
		fix(30.2760, 120.1560);
		route.findViewById(R.id.btn_location).performClick();
		settle(800);
		// Only the new line is left, starting at the new fix, so the old one was removed rather
		// than kept beside it; the doubles print without trailing zeros (30.2760 shows as 30.276).
		assertEquals("[30.276,120.156, 30.2741,120.1551]", routes(route).toString());

		// its piers: the empty one opens nothing, one with a bike opens the bike screen
		assertEquals("去租车", title(route).tvRight.getText().toString());
		title(route).tvRight.performClick();
		ContentActivity grid = next(route);
		assertEquals("武林广场站", title(grid).tvTitle.getText().toString());
		GridView piers = (GridView) grid.findViewById(R.id.gridView);
		await(() -> piers.getAdapter() != null);
		assertEquals(4, piers.getAdapter().getCount());
		// green for a pier holding a bike, gray for an empty one
		assertEquals(grid.getResources().getColor(R.color.color_light_green), pierColour(piers, 0));
		assertEquals(grid.getResources().getColor(R.color.color_gray), pierColour(piers, 3));
		// The empty pier at position 3 starts nothing; position 1 starts the bike screen with the
		// pier, as a ScannPier holding bike 2000100002, in the pier extra.
		piers.performItemClick(null, 3, 3);
		assertNull(shadowOf(grid).getNextStartedActivity());
		piers.performItemClick(null, 1, 1);
		Intent bike = shadowOf(grid).getNextStartedActivity();
		assertEquals(PierInfoFragment.class.getName(), bike.getStringExtra(FragmentContents.Extra_CLASS_NAME));
		assertEquals("2000100002", ((ScannPier) bike.getSerializableExtra("pier")).getBicycle().bid);
		// The bike screen is built from that intent and fills its pier name asynchronously, hence
		// the wait.
		ContentActivity bikeScreen = Robolectric.buildActivity(ContentActivity.class, bike).setup().get();
		TextView pierName = (TextView) bikeScreen.findViewById(R.id.tv_pier_name);
		await(() -> pierName.length() > 0);
		assertEquals("2号桩", pierName.getText().toString());

		// the station's row in the list opens it too, and its rent button the piers
		((TitleView) main.findViewById(R.id.title)).btnRight.performClick();
		ListView list = (ListView) main.findViewById(R.id.lv_piers);
		list.performItemClick(null, 0, 0);
		station = next(main);
		assertEquals("武林广场站", title(station).tvTitle.getText().toString());
		station.findViewById(R.id.btn_go_rent).performClick();
		// The rent button also finishes the station screen, and it opens the pier grid for the
		// station's id.
		assertTrue(station.isFinishing());
		Intent piersOfIt = shadowOf(station).getNextStartedActivity();
		assertEquals(PierGridFragment.class.getName(), piersOfIt.getStringExtra(FragmentContents.Extra_CLASS_NAME));
		assertEquals("1001", piersOfIt.getStringExtra("sid"));
	}

	@Test
	public void aStationThatRentsByScanningOnlySaysSo() {
		fix(30.2745, 120.1555);
		ContentActivity station = open(startAtStations(), "黄龙体育中心站");
		Button rent = (Button) station.findViewById(R.id.btn_go_rent);
		// For this station the rent button is disabled and shows the scan-only text instead, and
		// the route screen below hides its rent shortcut.
		assertFalse(rent.isEnabled());
		assertEquals("该站点属于现场扫描二维码租车.", rent.getText().toString());
		station.findViewById(R.id.ll_rute_plan).performClick();
		ContentActivity route = next(station);
		assertEquals(View.INVISIBLE, title(route).tvRight.getVisibility());
	}

	/** Taps the station's marker on the rent tab. */
	static ContentActivity open(MainActivity main, String name) {
		// Every marker with the given title is clicked; the station screen is then taken from what
		// main started and given 800 ms to load.
		for (Marker m : markers(main))
			if (name.equals(m.getTitle()))
				((MapView) main.findViewById(R.id.map_view)).getMap().clickMarker(m);
		ContentActivity station = next(main);
		settle(800);
		return station;
	}

	static int pierColour(GridView piers, int i) {
		// getView builds a fresh row for position i, with no recycled view, and the colour is read
		// from that row's pier number text.
		return ((TextView) piers.getAdapter().getView(i, null, piers).findViewById(R.id.tv_number)).getCurrentTextColor();
	}

	static TitleView title(ContentActivity a) {
		return (TitleView) a.findViewById(R.id.title);
	}

	/** The lines drawn on the screen's map, each as its first and last point. */
	static List<String> routes(ContentActivity a) {
		List<String> lines = new ArrayList<String>();
		for (Overlay o : ((MapView) a.findViewById(R.id.map_view)).getMap().getOverlays())
			if (o.getOptions() instanceof PolylineOptions) {
				PolylineOptions line = (PolylineOptions) o.getOptions();
				// Each polyline adds two entries, first point then last, each as
				// latitude,longitude; overlays that are not polylines, such as markers, are
				// skipped.
				lines.add(line.getPoints().get(0).latitude + "," + line.getPoints().get(0).longitude);
				lines.add(line.getPoints().get(line.getPoints().size() - 1).latitude + ","
						+ line.getPoints().get(line.getPoints().size() - 1).longitude);
			}
		return lines;
	}
}
