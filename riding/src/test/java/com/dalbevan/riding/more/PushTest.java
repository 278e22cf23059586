package com.dalbevan.riding.more;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.lt.RidingActivity;
import com.cynenia.bikelease.stubs.server.State;
import com.dalbevan.riding.TestRidingApplication;
import com.dalbevan.riding.activity.ContentActivity;
import com.dalbevan.riding.activity.GroupNotifyActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.fragment.ReturnSuccessFragment;
import com.dalbevan.riding.view.RentResultDialog;
import com.dalbevan.riding.view.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** After login the push bind reaches the server; pushed messages become notifications that open their screens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void bindReportedAndMessagesOpenTheirScreens() {
		String mobile = "13800001301";
		MainActivity main = newUserOnMineTab(mobile, "abc123");
		State.User user = TestRidingApplication.server().state().userByMobile(mobile);
		// The bind answer and the report to the server are asynchronous, so the test waits for the
		// user id before checking the channel id.
		await(() -> user.pushUserId != null);
		assertNotNull(user.pushChannelId);

		Notification group = push(main, "骑行团「西湖」明早8点出发");
		assertEquals("骑行团最新信息", shadowOf(group).getContentTitle());
		GroupNotifyActivity news = tap(group, GroupNotifyActivity.class);
		assertEquals("骑行团「西湖」明早8点出发", text(news, R.id.tv_msg));

		Notification deposit = push(main, "您的押金200元已退回账户");
		assertEquals("行我行账号变动消息", shadowOf(deposit).getContentTitle());
		assertEquals("您的押金200元已退回账户", shadowOf(deposit).getContentText());

		// The return summary is a ContentActivity that shows the fragment named in its class_name
		// extra.
		ContentActivity summary = tap(push(main, "还车成功,本次费用1元"), ContentActivity.class);
		assertEquals(ReturnSuccessFragment.class.getName(), summary.getIntent().getStringExtra("class_name"));
		assertEquals("还车成功", ((TitleView) summary.findViewById(R.id.title)).tvTitle.getText().toString());
	}

	@Test
	public void returnSummaryAfterLogoutAsksForLoginFirst() {
		String mobile = "13800001303";
		TestRidingApplication.server().addUser(mobile, "abc123");
		// The user exists only on the server and nobody is logged in, so the tap lands on
		// RidingActivity instead of the summary.
		RidingActivity gate = tap(push(startToMain(), "还车成功,本次费用2元"), RidingActivity.class);
		logIn(gate, mobile, "abc123");
		// After login the gate starts the summary it was asked for, with the same class_name extra
		// as the logged-in case.
		Intent open = shadowOf(gate).getNextStartedActivity();
		assertEquals(ContentActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(ReturnSuccessFragment.class.getName(), open.getStringExtra("class_name"));
	}

	@Test
	public void rentResultTapShowsOnTheBikeScreen() throws Exception {
		// A push arriving while the bike screen is open shows its result dialog there as well as
		// posting the notification.
		ContentActivity info = bike(newUserOnMineTab("13800001305", 500), "2000200001");
		Notification n = push(info, "租车失败,车辆未取出");
		RentResultDialog shown = dialog(RentResultDialog.class);
		assertEquals("租车失败,车辆未取出", text(shown, R.id.tv_msg));
		// the tap brings the result to the bike screen again
		n.contentIntent.send();
		// send() fires the PendingIntent for real, unlike tap(), which only reads its intent; the
		// await ends when a dialog other than the first one is latest.
		await(() -> ShadowDialog.getLatestDialog() != shown);
		assertEquals("租车失败,车辆未取出", text(dialog(RentResultDialog.class), R.id.tv_msg));
	}

	/** The push server sends the message: the notification it shows. */
	static Notification push(Context ctx, String msg) {
		// Every notification is cleared first so the size check below counts only the one this
		// message made.
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
		PushManager.deliverMessage(ctx, msg, null);
		// The broadcast and the receiver's work run on the main looper, so the notification exists
		// only after it is run.
		idle();
		// Exactly one: a second notification for one message fails here.
		assertEquals(1, shadowOf(nm).size());
		return shadowOf(nm).getAllNotifications().get(0);
	}

	/** Taps the notification: the screen it opens, built. */
	static <T extends Activity> T tap(Notification n, Class<T> cls) {
		// getSavedIntent returns the intent the PendingIntent wraps; nothing is launched.
		Intent in = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(cls.getName(), in.getComponent().getClassName());
		// setup takes the activity through create, start and resume, so its views are filled in
		// when it is returned.
		return Robolectric.buildActivity(cls, in).setup().get();
	}
}
