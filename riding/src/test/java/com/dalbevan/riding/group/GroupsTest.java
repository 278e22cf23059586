/*
 * Tests the riding group screens a group's leader reaches from the mine tab. seed puts a user with
 * 300 and a group of five straight into server state, under its lock, with one rental in state 4
 * that counts as returned. openGroups seeds, logs in, waits for the groups button and opens the
 * list. The list row and the detail show texts built from the seeded fields, and the group state
 * decides the label and whether continuing is allowed: 2 shows as in progress, 4 as finished.
 * Continuing starts the scanner for a result; a bike code is fed to it by hand, the scanner opens
 * the bike's screen, and renting there adds a bike the group then counts.
 */
package com.dalbevan.riding.group;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.stubs.server.State;
import com.dalbevan.riding.TestRidingApplication;
import com.dalbevan.riding.activity.CaptureActivity;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.fragment.PierInfoFragment;
import com.dalbevan.riding.view.RentResultDialog;
import com.dalbevan.riding.view.TitleView;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The riding groups of the mine tab, a group's detail, and continuing to rent through the scanner. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

	@Test
	public void openGroupContinuesRentingThroughTheScanner() {
		ContentActivity list = openGroups("13800001221", 2);
		ListView lv = list(list, 1);
		View row = row(lv, 1);
		assertEquals("西湖骑行团", text(row, R.id.title));
		assertEquals("杭州骑行运营中心,武林广场站", text(row, R.id.textView1));
		// The one rental gives one ride, 0 rented and 1 returned since its state is 4; deposit 200
		// and cost 3 show as 200.0 and 3.0.
		assertEquals("累计:1人次 | 已租0辆,已还1辆\n押金:200.0 元 | 租金:3.0 元", text(row, R.id.textView2));
		assertEquals("进行中", text(row, R.id.tv_state));

		tapRow(lv, 1);
		ContentActivity detail = next(list);
		ListView bikes = list(detail, 1);
		assertEquals("西湖骑行团", ((TitleView) detail.findViewById(R.id.title)).tvTitle.getText().toString());
		View head = detail.findViewById(R.id.group_title);
		// The company goes on the first line, and the group's size of 5 follows the station.
		assertEquals("西湖科技\n杭州骑行运营中心,武林广场站(5人团)", text(head, R.id.tv_title));
		assertEquals("累计:1人次 | 押金:200.0 元 | 租金:3.0 元", text(head, R.id.tv_desc));
		// The arrival 2024-05-01 09:00:00 shows as 05/01 09:00.
		assertEquals("预计骑行时间: 05/01 09:00", text(head, R.id.tv_time));
		assertEquals("租车0辆 | 已还1辆", text(detail, R.id.tv_rent_count));
		View bike = row(bikes, 1);
		assertEquals("车辆编号: 2000100009", text(bike, R.id.textView1));
		// The empty lock password shows as a bike without a password lock.
		assertEquals("车锁密码: 该车未配密码锁", text(bike, R.id.textView2));
		assertEquals("已还车", text(bike, R.id.tv_state));

		// continue: the scanner reads a bike's code, which opens the bike's screen
		View cont = detail.findViewById(R.id.ll_rent_continue);
		assertEquals("继续租车", text(detail, R.id.tv_state));
		click(cont);
		// The scanner is only recorded as started, so it is built by hand from that intent.
		IntentForResult scan = shadowOf(detail).getNextStartedActivityForResult();
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();
		// The scanner in turn starts an activity for a result; answering it with a bike code under
		// Intents.Scan.RESULT stands for a scan.
		shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "2000200003"));
		idle();
		assertTrue(scanner.isFinishing());
		// The scanner's result goes back to the detail screen, and the activity the scanner
		// started is the bike's screen.
		returnResult(detail, scanner);
		ContentActivity info = next(scanner);
		assertEquals(PierInfoFragment.class.getName(), info.getIntent().getStringExtra("class_name"));
		// The rent button is enabled only after the bike's data loads, and the box is ticked
		// before renting.
		await(() -> info.findViewById(R.id.btn_rent).isEnabled());
		((CheckBox) info.findViewById(R.id.checkBox1)).setChecked(true);
		click(info.findViewById(R.id.btn_rent));
		await(() -> ShadowDialog.getLatestDialog() instanceof RentResultDialog);

		// the group now counts the bike
		tapRow(lv, 1);
		ContentActivity again = next(list);
		list(again, 2);
		assertEquals("租车1辆 | 已还1辆", text(again, R.id.tv_rent_count));
	}

	@Test
	public void finishedGroupCannotContinue() {
		ContentActivity list = openGroups("13800001222", 4);
		ListView lv = list(list, 1);
		assertEquals("已结束", text(row(lv, 1), R.id.tv_state));
		// a finished group's list entry leaves out deposit and fee
		assertEquals("累计:1人次 | 已租0辆,已还1辆", text(row(lv, 1), R.id.textView2));
		tapRow(lv, 1);
		ContentActivity detail = next(list);
		list(detail, 1);
		assertEquals("已结束", text(detail, R.id.tv_state));
		// A finished group's continue button is disabled.
		assertFalse(detail.findViewById(R.id.ll_rent_continue).isEnabled());
	}

	/** A user with 300 yuan who leads a group in that state, whose one bike was rented and returned. */
	static void seed(String mobile, int groupState) {
		State state = TestRidingApplication.server().state();
		synchronized (state) {
			State.User u = state.addUser(mobile, "abc123");
			u.balance = 300;
			// The group is led by this user's mobile and has a size of 5.
			State.Group g = state.addGroup("西湖骑行团", mobile, 5);
			g.corp = "西湖科技";
			g.arrival = "2024-05-01 09:00:00";
			g.state = groupState;
			State.Rental t = new State.Rental();
			t.seqid = mobile;
			t.uid = u.uid;
			t.bid = "2000100009";
			t.st = "2024-05-01 09:00:00";
			t.et = "2024-05-01 10:00:00";
			t.state = 4;
			t.lockPasswd = "";
			t.deposit = 200;
			t.cost = 3;
			g.rentals.add(t);
		}
	}

	/** The groups screen that user's mine tab opens, once it shows the button (a group's leader). */
	static ContentActivity openGroups(String mobile, int groupState) {
		seed(mobile, groupState);
		MainActivity main = mineTab(mobile, "abc123");
		View btn = main.findViewById(R.id.btn_my_group);
		// The button is known to be visible before it is clicked.
		await(() -> btn.getVisibility() == View.VISIBLE);
		return open(main, R.id.btn_my_group);
	}
}
