/*
 * Drives the station search opened from the home's drawer. A query fills the list, and tapping a
 * row closes the search with that station as its result. That result is handed back to the home,
 * which centres its map there. The picked station is saved to a history file; the search shows the
 * history when it opens with no query, and its clear button deletes the file.
 */
package com.cynenia.bikelease.act.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.cynenia.bikelease.act.ActSteps;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The station search from the map home's drawer, its history, and the city picker of the home's title.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ActSteps {

    SearchActivity openSearch(MainActivity home) {
        openFromDrawer(home, R.id.nav_search);
        // The drawer entry must have started SearchActivity, which is built from that intent and
        // shown.
        return openedController(home, SearchActivity.class).get();
    }

    static void query(SearchActivity search, String text) throws InterruptedException {
        EditText box = search.findViewById(R.id.editText10);
        box.setText(text);
        // The keyboard's search action runs the query; 300 ms of looper time lets its answer fill
        // the list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(300);
    }

    static RecyclerView list(SearchActivity search) {
        return search.findViewById(R.id.recyclerView);
    }

    /** Picks the row; the search closes and hands the station to the home. */
    static void pick(MainActivity home, SearchActivity search, int row) throws InterruptedException {
        tap(list(search), row);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The search's own result intent is forwarded to the home, as returning from the search
        // would.
        shadowOf(home).receiveResult(new Intent(home, SearchActivity.class), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        idle(300);
    }

    @Test
    public void aStationFoundByNameIsCentredOnTheMapAndKeptInTheHistory() throws Exception {
        MainActivity home = home(server, null);
        idle(5000); // the map searches again once the first search is 5 s done
        SearchActivity search = openSearch(home);
        // A first opening has no history, so the list starts empty.
        assertEquals(0, list(search).getAdapter().getItemCount());
        query(search, "城站");
        assertEquals(Arrays.asList("城站火车站站", "环城东路城站广场"), texts(list(search)));

        pick(home, search, 0);
        MapStatus status = map(home).getBaiduMap().getMapStatus();
        // The map is centred on the picked station at zoom 15.
        assertEquals(30.2483, status.target.latitude, 1e-9);
        assertEquals(120.182, status.target.longitude, 1e-9);
        assertEquals(15, status.zoom, 0);
        // The picked station also appears among the map's markers.
        assertTrue(markers(home).contains("城站火车站站"));

        // opened again within the second before the map searches its second table: the map's answer stays the map's
        search = openSearch(home);
        assertEquals(Arrays.asList("城站火车站站", "环城东路城站广场"), texts(list(search)));
        idle(1000);
        assertEquals(Arrays.asList("城站火车站站", "环城东路城站广场"), texts(list(search)));
        search.findViewById(R.id.button15).performClick();
        assertEquals(0, list(search).getAdapter().getItemCount());
        // Clearing deletes the history file itself, not only the rows on screen.
        assertFalse(new File(search.getFilesDir(), SearchFragment.HISTORY_FILE_NAME).exists());
        // and the search's own answer is the search's
        query(search, "城站");
        assertEquals(Arrays.asList("城站火车站站", "环城东路城站广场"), texts(list(search)));
    }

    @Test
    public void resultsReplaceTheListAndAPickAfterClearingIsKeptAgain() throws Exception {
        MainActivity home = home(server, null);
        SearchActivity search = openSearch(home);
        query(search, "广场");
        pick(home, search, 0);

        search = openSearch(home);
        search.findViewById(R.id.button15).performClick();
        query(search, "广场");
        query(search, "广场");
        // Running the same query twice still gives three rows, because results replace the list
        // rather than being added to it.
        assertEquals(3, list(search).getAdapter().getItemCount());
        pick(home, search, 0);
        search = openSearch(home);
        // Only the pick made after clearing is kept in the history.
        assertEquals(1, list(search).getAdapter().getItemCount());
        search.findViewById(R.id.button16).performClick();
        // button16 closes the search without a pick, so the result is RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(search).getResultCode());
    }

    @Test
    public void theTitleOpensTheCityPickerWhoseLocationRowSearchesTheFixsCityAfterASearchToo() throws Exception {
        fix(30.2745, 120.1555);
        MainActivity home = home(server, null);
        idle(5000);
        // Five seconds after start, the map's own searches still lack this station.
        assertFalse(markers(home).contains("黄龙体育中心站"));
        // A search is opened and cancelled first, so the picker is checked after a search has run.
        openSearch(home).findViewById(R.id.button16).performClick();

        home.findViewById(R.id.btn_title).performClick();
        PopupWindow cities = latestPopup();
        assertTrue(cities.isShowing());
        TextView row = cities.getContentView().findViewById(R.id.tv_location_city);
        // The picker's location row shows the city of the device's location.
        assertEquals("杭州", row.getText().toString());
        cities.getContentView().findViewById(R.id.ll_loction).performClick();
        idle(1500);
        // Picking the location row closes the picker and loads that city's stations and bikes onto
        // the map.
        assertFalse(cities.isShowing());
        assertTrue(markers(home).toString(), markers(home).containsAll(Arrays.asList(
                "武林广场站", "西湖文化广场站", "城站火车站站", "黄龙体育中心站", "湖滨公共自行车站", "智能锁单车 3000000001")));
    }
}
