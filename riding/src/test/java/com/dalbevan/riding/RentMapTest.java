/*
 * Checks the rent tab's stations around a location fix under Robolectric: which stations show as
 * map markers and list rows, how a keyword or a city picked in the title's popup replaces them,
 * and the new-message popup shown only after log-in. The fix is static on the location client, so
 * it is set per test and cleared afterwards. The titles and row helpers read back what the map and
 * the list display, a row as station name and distance joined by a space.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.view.CityView;
import com.dalbevan.riding.view.MessageDialog;
import com.dalbevan.riding.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rent tab's stations around the fix (map and list), keyword and city search, and the message popup. */
@RunWith(RobolectricTestRunner.class)
public class RentMapTest {

	@After
	public void noFix() {
		// The fix is static, so it is cleared to keep it out of later tests.
		LocationClient.setFix(null);
	}

	@Test
	public void stationsAroundTheFixShowOnMapAndListAndSearchesReplaceThem() {
		// west of 黄龙体育中心站: 城站火车站站 is more than 5 km away
		fix(30.268, 120.125);
		// Set before the screen starts, the fix is what the first station load sees.
		MainActivity main = startAtStations();
		TitleView title = (TitleView) main.findViewById(R.id.title);
		assertEquals("杭州市", title.tvTitle.getText().toString());
		// Four stations in this order; the one over 5 km away is not among them.
		assertEquals("[黄龙体育中心站, 武林广场站, 湖滨公共自行车站, 西湖文化广场站]", titles(main).toString());

		// the title's right side switches to the list, nearest first, with its distance
		ListView list = (ListView) main.findViewById(R.id.lv_piers);
		title.btnRight.performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.map_view).getVisibility());
		// With the list shown, the toggle's label offers the map.
		assertEquals("地图", text(main, R.id.tv_station_type));
		// Nearest first, 480.0 m from the fix; the unit changes with size, as the 3.0 km row below
		// shows.
		assertEquals("黄龙体育中心站 480.0 m", row(list, 0));

		// a keyword found in the city: the rows tell how far each is from the fix
		EditText search = (EditText) main.findViewById(R.id.search_view);
		search.setText("广场");
		// Enter on the field runs the search, and settle gives the search time to answer.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		settle(800);
		// The search results replace the nearby list: three rows.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("武林广场站 3.0 km", row(list, 0));
		title.btnRight.performClick();
		assertEquals(View.GONE, list.getVisibility());
		// Back on the map, the markers are the search results too.
		assertEquals(3, markers(main).size());

		// a city picked in the title's popup: none in 宁波市, all five back in 杭州市
		title.tvTitle.performClick();
		// The city chooser is a popup window, taken from Robolectric's record of the latest one.
		CityView cities = (CityView) shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(cities.isShowing());
		ListView rows = (ListView) cities.getContentView().findViewById(R.id.lv_city);
		// Row 1 is 宁波市, where the stub has no stations; the popup closes on the pick.
		rows.performItemClick(null, 1, 1);
		settle(800);
		assertFalse(cities.isShowing());
		assertEquals("宁波市", title.tvTitle.getText().toString());
		assertEquals(0, markers(main).size());
		assertEquals(0, list.getAdapter().getCount());
		title.tvTitle.performClick();
		rows.performItemClick(null, 0, 0);
		settle(800);
		// Picking 杭州市 again shows all five, the far station included, so a city pick is not
		// limited to the fix's 5 km.
		assertEquals(5, markers(main).size());
	}

	@Test
	public void newMessagesPopUpOnceLoggedInAndOpenTheirPage() {
		TestRidingApplication.server().addUser("13800000081", "abc123");
		fix(30.2745, 120.1555);
		MainActivity main = startAtStations();
		// no popup while logged out
		assertFalse(ShadowDialog.getLatestDialog() instanceof MessageDialog);
		tab(main, 2);
		// Logging in happens on the mine tab; the popup is only awaited after coming back to the
		// rent tab.
		logIn(main, "13800000081", "abc123");
		tab(main, 0);
		await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
		MessageDialog popup = (MessageDialog) ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		// The show button both dismisses the popup and opens the message's page.
		popup.findViewById(R.id.btn_show).performClick();
		assertFalse(popup.isShowing());
		ContentActivity detail = next(main);
		settle(800);
		// The detail screen is checked by the URL its web view last loaded, which must be the stub
		// server's news page with an id.
		String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(TestRidingApplication.server().baseUrl() + "/static/news?id="));
	}

	static List<String> titles(MainActivity main) {
		List<String> t = new ArrayList<String>();
		for (Marker m : markers(main))
			t.add(m.getTitle());
		return t;
	}

	static String row(ListView list, int i) {
		// A fresh row view, built with no view to reuse, gives the name and the distance text.
		View v = list.getAdapter().getView(i, null, list);
		return ((TextView) v.findViewById(R.id.textView1)).getText() + " " + ((TextView) v.findViewById(R.id.textView2)).getText();
	}
}
