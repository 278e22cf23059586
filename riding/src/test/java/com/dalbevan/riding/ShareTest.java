/*
 * Checks what each share button hands to the WeChat, Tencent and Weibo SDK classes, read back
 * through their last-request accessors, and what the SMS button puts in its intent. The PngEncoder
 * shadow is installed so that pictures can be encoded for thumbnails and images. The location fix
 * and Contents.isRiding are static and outlive a test, so tearDown clears both after every test;
 * otherwise a later test could start with a stale fix or already in a ride.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.location.LocationClient;
import com.cynenia.bikelease.activity.R;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.activity.RidingFinishActivity;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.view.RentResultDialog;
import com.dalbevan.riding.view.ReturnSuccessDialog;
import com.dalbevan.riding.view.ShareDialog;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing to WeChat, WeChat Moments, QZone, Weibo and SMS from the more tab, the coupon screens, the
 * ride-finished screen and the return dialog (ShareActivity's is in RidingHistoryTest, a message's in MessagesTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RidingSteps.PngEncoder.class)
public class ShareTest {

	@After
	public void tearDown() {
		LocationClient.setFix(null);
		Contents.isRiding = false;
	}

	@Test
	public void appAndInviteCodeReachEachTarget() throws Exception {
		String mobile = "13900001102";
		TestRidingApplication.server().addUser(mobile, "pass11");
		// WeChat is installed before startToMain, so the app is already started with it present.
		installWeChat();
		MainActivity main = startToMain();

		// the more tab shares the app to WeChat Moments
		tab(main, 3);
		// Tab 3 is the more tab, as the tab names in StartTest order them.
		main.findViewById(R.id.tv_share_friend).performClick();
		SendMessageToWX.Req app = sharesTheAppToMoments(main);
		// A non-empty thumbnail shows that a picture was encoded into the request.
		assertTrue(app.message.thumbData.length > 0);

		// the mine tab asks to log in; then the coupon screen shares to QZone and Weibo
		tab(main, 2);
		// Tab 2 is the mine tab, which asks for a login before its coupon button can be used.
		logIn(main, mobile, "pass11");
		Activity coupon = open(main, R.id.btn_get_coupon);
		coupon.findViewById(R.id.tb_zoom).performClick();
		Bundle qzone = Tencent.getLastShare();
		assertEquals("杭州行我行", qzone.getString("title"));
		assertTrue(qzone.getString("targetUrl").endsWith("/static/share"));
		coupon.findViewById(R.id.tb_sina).performClick();
		SendMultiMessageToWeiboRequest weibo = WeiboShareSDK.getLastRequest();
		assertEquals("杭州行我行", weibo.multiMessage.textObject.title);
		assertTrue("the app's logo goes as the picture", weibo.multiMessage.imageObject.imageData.length > 0);
		// The logo goes as bytes in imageData, with no file path.
		assertNull(weibo.multiMessage.imageObject.imagePath);

		// inviting friends: the invite code, sent by SMS and to a WeChat friend
		Activity invite = open(coupon, R.id.btn_share);
		// The invite code is filled in after the screen opens, so the test waits until the text
		// view has content before comparing it with the server's promoCode for this user.
		await(() -> ((TextView) invite.findViewById(R.id.tv_personalCouponCode)).length() > 0);
		String code = TestRidingApplication.server().state().userByMobile(mobile).promoCode;
		assertEquals("我的邀请码: " + code, text(invite, R.id.tv_personalCouponCode));
		invite.findViewById(R.id.tb_sms).performClick();
		Intent sms = shadowOf(invite).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// smsto: with no number leaves the recipient to the user; only the body carries the code.
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains(code));
		invite.findViewById(R.id.tb_weichat_friend).performClick();
		SendMessageToWX.Req friend = weChatReq();
		// WXSceneSession sends to a single friend's chat, where the app share uses WXSceneTimeline
		// for Moments.
		assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
		assertEquals("杭州行我行", friend.message.title);
		assertTrue(friend.message.description.contains(code));
		assertTrue(((WXWebpageObject) friend.message.mediaObject).webpageUrl.endsWith("promoCode=" + code));
	}

	/** The ride-finished screen's share: its dialog shares the message and the map to the one target checked. */
	@Test
	public void finishedRideSharesToTheCheckedTarget() throws Exception {
		// Two fixes a second apart, 0.0009 degrees of latitude apart (about 100 m), give the ride
		// a track before it is stopped.
		RideRecording ride = new RideRecording().openRidingTab("13900001104");
		ride.tapStartPause();
		RideRecording.nextSecond();
		ride.fix(31.2, 121.5, 18);
		ride.fix(31.2009, 121.5, 18);
		RideRecording.nextSecond();
		RidingFinishActivity finish = ride.stop();
		finish.findViewById(R.id.iv_right).performClick();
		ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
		// The map picture is set as the image view's background asynchronously; waiting for it
		// lets the imageUrl file check below pass.
		await(() -> ((ImageView) share.findViewById(R.id.iv_image)).getBackground() != null);
		((EditText) share.findViewById(R.id.et_msg)).setText("环湖一圈");
		// no target checked: confirm shares nothing
		Bundle before = Tencent.getLastShare();
		share.findViewById(R.id.btn_confirm).performClick();
		assertTrue(share.isShowing());
		// one target at a time
		share.findViewById(R.id.tb_sina).performClick();
		share.findViewById(R.id.tb_zoom).performClick();
		// Checking QZone unchecked Weibo. Checking targets alone sends nothing: until confirm, the
		// last Tencent share is the same object as before.
		assertFalse(((ToggleButton) share.findViewById(R.id.tb_sina)).isChecked());
		assertSame(before, Tencent.getLastShare());
		share.findViewById(R.id.btn_confirm).performClick();
		Bundle qzone = Tencent.getLastShare();
		assertEquals("骑行租车", qzone.getString("title"));
		// The summary is a fixed prefix followed by the message typed into et_msg.
		assertEquals("我刚完成了一次骑行: 环湖一圈", qzone.getString("summary"));
		assertTrue(qzone.getString("targetUrl").endsWith("/static/share"));
		// imageUrl holds a path to a file that exists on disk, not a web address.
		assertTrue(new File(qzone.getStringArrayList("imageUrl").get(0)).isFile());
		// A share that went through closes the dialog; the empty confirm above left it open.
		assertFalse(share.isShowing());
	}

	/** The return dialog's share button shares the app to WeChat Moments. */
	@Test
	public void returnDialogSharesTheApp() throws Exception {
		installWeChat();
		MainActivity main = newUserOnMineTab("13900001105", 500);
		// The first confirm rents the bike and its dialog is dismissed; confirming on a new screen
		// for the same bike then returns it.
		confirm(bike(main, "2000500001"));
		dialog(RentResultDialog.class).dismiss();
		confirm(bike(main, "2000500001"));
		ReturnSuccessDialog back = dialog(ReturnSuccessDialog.class);
		// btn_01 is the return dialog's share button.
		back.findViewById(R.id.btn_01).performClick();
		sharesTheAppToMoments(main);
	}

	/** The request WeChat was given last: the app's share page, to WeChat Moments. */
	static SendMessageToWX.Req sharesTheAppToMoments(MainActivity main) {
		SendMessageToWX.Req req = weChatReq();
		// The app share is the same wherever it starts: Moments, a fixed title and share_text as
		// the description, so the more tab and the return dialog are checked by the same asserts.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("骑行租车", req.message.title);
		assertEquals(main.getString(R.string.share_text), req.message.description);
		assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/static/share"));
		return req;
	}
}
