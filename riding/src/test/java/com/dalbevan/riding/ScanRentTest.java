/*
 * Drives the scan-to-rent flows end to end under Robolectric, against the one StubServer of the
 * JVM. ShadowPierSocket stands in for the pier socket, and StubPier objects act as piers installed
 * at Bluetooth addresses. The server's state outlives each test, so every test creates its own
 * user under a mobile number no other test uses. Scanned texts are built by code(), which appends
 * the k check value so the app accepts them. Results arrive asynchronously, so steps wait with
 * await before asserting on dialogs, toasts, pier locks or balances.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.GridView;

import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.stubs.pier.ShadowPierSocket;
import com.cynenia.bikelease.stubs.pier.StubPier;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.dalbevan.riding.activity.CaptureActivity;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.baidu.push.PushListener;
import com.dalbevan.riding.fragment.RechargeFragment;
import com.dalbevan.riding.gson.entity.BaseEntity;
import com.dalbevan.riding.fragment.publicPierGridFragment;
import com.dalbevan.riding.view.RentResultDialog;
import com.dalbevan.riding.view.ReturnSuccessDialog;
import com.dalbevan.zensaren.bluetooth.CRC16;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A scanned code leads to the bike's screen, which rents and returns the bike, or to what the code is for. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPierSocket.class)
public class ScanRentTest {

	/** A code of the URL form, its query signed with the check value k. */
	static String code(String query) {
		// k is the hex form of CRC16.caluCRC2Byte over the query's bytes alone, not the host, so
		// any change to a query must go through here to keep a matching k; the bad-code test below
		// writes its own k by hand instead.
		return "https://qr.example/p?" + query + "&k=" + CRC16.Bytes2HexString(CRC16.caluCRC2Byte(query.getBytes()));
	}

	@Test
	public void pierCodeRentsOverBluetoothAndDockingReturns() throws Exception {
		StubServer server = TestRidingApplication.server();
		server.addUser("13900090001", "abc123");
		// The balance starts at 500 so that the rollback below can be seen: the wait after the
		// failed rent ends only when it is back at exactly this amount.
		server.setBalance("13900090001", 500);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		// The stub is given the same check function as the codes and the bike id it holds; the q
		// value scanned below ends in the same hex digits as this install address.
		StubPier pier = new StubPier(CRC16::caluCRC2Byte, "2000300002").install("A0:B1:C2:03:00:02");
		MainActivity main = startToMain();

		ContentActivity info = bike(main, code("c=01&q=100300020002A0B1C2030002&r=84C&t=1"));
		assertEquals("2号桩", text(info, R.id.tv_pier_name));
		// not logged in: the login screen comes first; then the agreement must be ticked
		info.findViewById(R.id.btn_rent).performClick();
		logIn(info, "13900090001", "abc123");
		// The first click only led to the login screen; this second click, after logging in, is
		// refused with must_agree because the agreement is still unticked.
		info.findViewById(R.id.btn_rent).performClick();
		assertEquals(info.getString(R.string.must_agree), ShadowToast.getTextOfLatestToast());
		// a bike left in the pier after the unlock: the rent is rolled back and the deposit returned
		confirm(info);
		// The unlock goes over the Bluetooth socket asynchronously, so the test waits for the stub
		// to report unlocked before takeBike(false) leaves the bike in place.
		await(() -> !pier.locked);
		pier.takeBike(false);
		assertEquals("用户超时未取车", text(dialog(RentResultDialog.class), R.id.tv_msg));
		// The deposit is held from the balance while the rent is open, so this wait fails if the
		// server keeps it after the rollback.
		await(() -> server.state().userByMobile("13900090001").balance == 500);

		// The same pier code is scanned again; this time takeBike(true) takes the bike out, so the
		// rent stands.
		info = bike(main, code("c=01&q=100300020002A0B1C2030002&r=84C&t=1"));
		confirm(info);
		await(() -> !pier.locked);
		pier.takeBike(true);
		assertEquals("租车成功", text(dialog(RentResultDialog.class), R.id.tv_title));

		// the bike pushed into another pier of the station is returned there
		StubPier other = new StubPier(CRC16::caluCRC2Byte, "0").install("A0:B1:C2:03:00:03");
		// The rented bike's id is docked into a second pier of the same station, and scanning that
		// pier's code returns the rent through it rather than through the renting pier.
		other.dockBike("2000300002");
		next(scan(main, code("c=01&q=100300030003A0B1C2030003&r=84C&t=1")), ContentActivity.class);
		ReturnSuccessDialog back = dialog(ReturnSuccessDialog.class);
		assertEquals("还车成功", text(back, R.id.tv_title));
		// This pier bike's deposit is 200, against 100 for the server-only bike in the next test;
		// discount and cost are both 0 here.
		assertEquals("本次租车: 押金 200 元,优惠0 元, 优惠后费用 0 元", text(back, R.id.tv_msg));
		await(() -> other.locked);
	}

	@Test
	public void bikeCodeRentsAndReturnsThroughTheServer() {
		MainActivity main = newUserOnMineTab("13900090002", 500);
		// a code that fails its check value opens nothing
		CaptureActivity bad = scan(main, "https://qr.example/p?c=01&q=3000000001&r=A&t=2&k=0000");
		assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
		// The refusal is a toast only: the capture screen starts no next activity.
		assertNull(shadowOf(bad).getNextStartedActivity());

		// A bare bike id, not a URL, also opens a bike screen; the rent dialog's message must hold
		// a four-digit lock password.
		ContentActivity info = bike(main, "3000000001");
		confirm(info);
		RentResultDialog rented = dialog(RentResultDialog.class);
		assertEquals("租车成功", text(rented, R.id.tv_title));
		assertTrue(text(rented, R.id.tv_msg).matches("自行车锁密码:\\d{4},\n您还可以在\\[我的\\]-\\[我的租车\\]中查看!"));

		// the smart-lock bike's row of the current rentals opens its screen again, to return it
		ContentActivity stale = bike(main, "3000000001");
		// stale was opened before the return and is kept, so its button still offers a return for
		// a rental the server closes below; it drives the refused second return.
		ContentActivity rentals = openMineRow(main, "我的租车");
		list(rentals).performItemClick(null, 1, 0);
		ContentActivity back = next(rentals, ContentActivity.class);
		// The screen loads the rental asynchronously; waiting for the station name means the
		// button text checked next is the loaded one.
		await(() -> text(back, R.id.tv_station_name).length() > 0);
		assertEquals(back.getString(R.string.return_confirm), text(back, R.id.btn_rent));
		confirm(back);
		// The return dialog reports this rental's 100 deposit with no discount and a cost of 0.
		assertEquals("本次租车: 押金 100 元,优惠0 元, 优惠后费用 0 元", text(dialog(ReturnSuccessDialog.class), R.id.tv_msg));
		// a second return of the same rental is refused, under its own title
		confirm(stale);
		ReturnSuccessDialog refused = dialog(ReturnSuccessDialog.class);
		assertEquals("还车失败", text(refused, R.id.tv_title));
		assertEquals("没有该车的租用记录", text(refused, R.id.tv_msg));
	}

	@Test
	public void couponAndPublicBikeCodes() {
		MainActivity main = newUserOnMineTab("13900090003", 0);
		// Unlike the pier codes, this code opens no screen; its only result is a toast, so the
		// test waits on the toast text.
		scan(main, code("c=01&q=MIANFEI2&r=8&t=5"));
		await(() -> "领取成功: 2小时免费骑行券".equals(ShadowToast.getTextOfLatestToast()));

		// A c=04 code opens a ContentActivity whose class_name extra names publicPierGridFragment;
		// its first pier entry is named 10050001.
		ContentActivity grid = next(scan(main, code("c=04&q=100500010001A0B1C2050001&r=84C&t=4")), ContentActivity.class);
		assertEquals(publicPierGridFragment.class.getName(), grid.getIntent().getStringExtra("class_name"));
		GridView piers = (GridView) grid.findViewById(R.id.gridView);
		assertEquals("10050001", ((BaseEntity) piers.getAdapter().getItem(0)).name);
	}

	@Test
	public void shelfButtonPullsTheBikeOffItsPier() {
		StubServer server = TestRidingApplication.server();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		StubPier pier = new StubPier(CRC16::caluCRC2Byte, "2000500002").install("A0:B1:C2:05:00:02");
		server.addUser("13900090004", "abc123");
		// The user is made an admin on the server before logging in, and for this user the bike
		// screen's shelf button is asserted visible.
		server.setAdmin("13900090004", true);
		MainActivity main = mineTab("13900090004", "abc123");

		ContentActivity info = bike(main, code("c=04&q=100500020002A0B1C2050002&r=84C&t=1"));
		View shelf = info.findViewById(R.id.btn_shelf);
		assertEquals(View.VISIBLE, shelf.getVisibility());
		shelf.performClick();
		// Both results of the shelf button arrive asynchronously: a toast naming the bike id the
		// pier stub holds, and the pier unlocking.
		await(() -> "车辆 2000500002 已下架".equals(ShadowToast.getTextOfLatestToast()));
		await(() -> !pier.locked);
	}

	@Test
	public void refusedRentsAndPushedResults() throws Exception {
		MainActivity main = newUserOnMineTab("13900090005", 0);
		// a pier that holds no bike
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		// A pier stub holding "0", like the receiving pier in the first test, is reported as
		// empty: the rent fails with the no-bike message.
		new StubPier(CRC16::caluCRC2Byte, "0").install("A0:B1:C2:02:00:02");
		next(scan(main, code("c=01&q=100200020002A0B1C2020002&r=84C&t=1")), ContentActivity.class);
		RentResultDialog empty = dialog(RentResultDialog.class);
		assertEquals("租车失败", text(empty, R.id.tv_title));
		assertEquals("蹲位无车或者读取车标签失败,请联系客服.", text(empty, R.id.tv_msg));

		// too little money: the dialog leads to the top-up screen
		ContentActivity info = bike(main, "2000200001");
		// This user was created with 0 where the others had 500, and the rent is refused for too
		// little money; btn_02 then becomes the recharge button.
		confirm(info);
		RentResultDialog poor = dialog(RentResultDialog.class);
		assertEquals("账户余额不足,请先充值", text(poor, R.id.tv_msg));
		assertEquals(info.getString(R.string.recharge), text(poor, R.id.btn_02));
		poor.findViewById(R.id.btn_02).performClick();
		// The top-up screen is another ContentActivity, chosen by RechargeFragment's name in its
		// class_name extra.
		assertEquals(RechargeFragment.class.getName(), next(info, ContentActivity.class).getIntent().getStringExtra("class_name"));

		// the rent result the server pushes later is shown on the bike's screen
		new PushListener().onMessage(info, "租车成功,请取车", null);
		RentResultDialog pushed = dialog(RentResultDialog.class);
		assertEquals("租车成功", text(pushed, R.id.tv_title));
		assertEquals("开始骑行", text(pushed, R.id.btn_01));
		new PushListener().onMessage(info, "租车失败,车辆未取出", null);
		assertEquals("租车失败", text(dialog(RentResultDialog.class), R.id.tv_title));
	}
}
