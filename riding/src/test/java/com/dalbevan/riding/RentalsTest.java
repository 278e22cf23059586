/*
 * Follows one user's rentals under Robolectric: a bike rented and returned, a second left rented,
 * then the current rentals list with a rental's detail and map, the rental history with where each
 * row leads, and the return summary opened from a push message's notification. The rent helper
 * rents a bike through its info screen and clears the result dialog, so the steps after it start
 * with no dialog on top. Screens are reached as the activity started by the previous one.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.baidu.push.PushListener;
import com.dalbevan.riding.fragment.RentingListFragment;
import com.dalbevan.riding.view.RentResultDialog;
import com.dalbevan.riding.view.ReturnSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Current rentals and a rental's detail with its map, rental history and a record, the return summary. */
@RunWith(RobolectricTestRunner.class)
public class RentalsTest {

	static ContentActivity rent(MainActivity main, String bike) {
		ContentActivity info = bike(main, bike);
		confirm(info);
		// Dismissed so the next step starts with no dialog on top.
		dialog(RentResultDialog.class).dismiss();
		return info;
	}

	@Test
	public void rentalsHistoryAndReturnSummary() throws Exception {
		MainActivity main = newUserOnMineTab("13900090011", 500);
		rent(main, "2000400001");
		ContentActivity back = bike(main, "2000400001");
		// Opening a bike the user already rents turns the rent button into the return action.
		assertEquals(back.getString(R.string.return_confirm), text(back, R.id.btn_rent));
		confirm(back);
		// Confirm on that screen returns the bike, as the success dialog's title shows.
		assertEquals("还车成功", text(dialog(ReturnSuccessDialog.class), R.id.tv_title));
		// The second bike stays rented, so one rental is current and one returned.
		rent(main, "2000400002");

		// the current rental, and its detail with the return stations on the map
		ContentActivity current = openMineRow(main, "我的租车");
		ListView renting = list(current);
		// Only the open rental counts as current.
		assertEquals(1, rows(renting));
		// Position 1 opens the first rental row.
		renting.performItemClick(null, 1, 0);
		ContentActivity detail = next(current, ContentActivity.class);
		TextView bikeNo = (TextView) detail.findViewById(R.id.tv_bike_no);
		// Waiting until the bike number is filled lets the detail request finish before its fields
		// are read.
		await(() -> bikeNo.getText().length() > 0);
		assertEquals("车架编号 ：2000400002", bikeNo.getText().toString());
		assertEquals("黄龙体育中心站", text(detail, R.id.tv_station_name));
		// Five overlays are expected on the detail's map, which shows where the bike can be
		// returned.
		assertEquals(5, ((MapView) detail.findViewById(R.id.map_view)).getMap().getOverlays().size());

		// the history: the open rental (state 2) leads to the current rentals, the returned one to its record
		ContentActivity records = openMineRow(main, "租车记录");
		ListView history = list(records);
		assertEquals(2, rows(history));
		history.performItemClick(null, 1, 0);
		// The open rental opens no record: it starts the content screen hosting
		// RentingListFragment, named in its class_name extra.
		assertEquals(RentingListFragment.class.getName(), next(records, ContentActivity.class).getIntent().getStringExtra("class_name"));
		history.performItemClick(null, 2, 0);
		ContentActivity record = next(records, ContentActivity.class);
		// The returned rental's record names its return station and its bike.
		assertEquals(" : 黄龙体育中心站", text(record, R.id.tv_return_station_name));
		assertEquals("车架编号 ：2000400001", text(record, R.id.tv_bike_no));

		// the pushed return message opens the summary of the returned rental
		Context app = main.getApplicationContext();
		// Only the message text is given; the pushed message is expected to become notification 0.
		new PushListener().onMessage(app, "您的车辆已归还成功", null);
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		// The notification's content intent is opened as a tap would open it, from its saved
		// intent.
		Intent in = shadowOf(n.contentIntent).getSavedIntent();
		ContentActivity summary = Robolectric.buildActivity(ContentActivity.class, in).setup().get();
		TextView summaryBike = (TextView) summary.findViewById(R.id.tv_bike_no);
		await(() -> summaryBike.getText().length() > 0);
		// The summary shows the returned bike, not the one still rented.
		assertEquals("车架编号 ：2000400001", summaryBike.getText().toString());
	}
}
