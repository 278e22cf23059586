/*
 * Drives a signed-out user from the riding tab through login to the riding history, then into one
 * day's rides and on to sharing one of them. The user and four rides are seeded on the StubServer,
 * and two tracks are pre-seeded on the device, so the three 3 May rides each reach the day screen
 * by a different route: plain text, a zip, or a download. The test is a single ordered sequence
 * that keeps references to the history, day and share screens as it goes. Shared waiting, clicking
 * and screen-building come from RidingSteps, and the PngEncoder shadow gives the shares a real PNG
 * thumb.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.stubs.server.State;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.dalbevan.riding.activity.LoginActivity;
import com.dalbevan.riding.activity.MainActivity;
import com.dalbevan.riding.activity.OneDayRecodeActivity;
import com.dalbevan.riding.activity.ShareActivity;
import com.dalbevan.riding.util.FileUtil;
import com.dalbevan.riding.util.ZipFileUtils;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Riding history from the riding tab, one day's rides with their tracks, and sharing a ride's picture. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RidingSteps.PngEncoder.class)
public class RidingHistoryTest {

	/**
	 * Account that the rides are seeded under, and that the test logs in as.
	 */
	static final String MOBILE = "13900001101";

	/** A ride of the user on the server, with its track zipped as the app uploads it. */
	static State.Ride ride(String id, String start, double metres, long seconds, String track) throws Exception {
		// end equals start, td and validDistance are both the metres, and truetime and tt are both
		// the seconds; the expected totals below are sums of these fields.
		State.Ride r = new State.Ride();
		r.record = id;
		r.start = start;
		r.end = start;
		r.td = r.validDistance = metres;
		r.truetime = r.tt = seconds;
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(zip);
		// The single zip entry is named after the ride's id with .txt, so a ride "r1" zips to
		// r1.txt.
		z.putNextEntry(new ZipEntry(id + ".txt"));
		z.write(track.getBytes("UTF-8"));
		z.close();
		r.file = zip.toByteArray();
		StubServer server = TestRidingApplication.server();
		// The ride list is changed while holding the monitor of the server's state object.
		synchronized (server.state()) {
			server.state().userByMobile(MOBILE).rides.add(r);
		}
		return r;
	}

	/**
	 * Fails if the map has no overlay yet, or if its first overlay isn't a polyline, so callers
	 * first await an overlay.
	 */
	static List<LatLng> drawn(Activity day) {
		MapView map = (MapView) day.findViewById(R.id.map_view);
		return ((PolylineOptions) map.getMap().getOverlays().get(0).getOptions()).getPoints();
	}

	@Test
	public void historyOpensDaysWithTheirTracksAndSharesARide() throws Exception {
		TestRidingApplication.server().addUser(MOBILE, "pass11");
		// three rides on 3 May: the first track is still on the device as text, the second as its zip, the
		// third only on the server; one ride on 20 April
		ride("ride0503a", "2024-05-03 08:00:00", 5200, 1800, "{\"res\":[[30.27,120.15],[30.28,120.16]]}");
		State.Ride zipped = ride("ride0503b", "2024-05-03 12:00:00", 3000, 900, "{\"res\":[[30.1,120.1],[30.2,120.2]]}");
		ride("ride0503c", "2024-05-03 18:00:00", 1800, 600, "{\"res\":[[30.3,120.3],[30.4,120.4],[30.5,120.5]]}");
		ride("ride0420", "2024-04-20 09:00:00", 12000, 3600, "{\"res\":[[30,120],[31,121]]}");
		FileUtil fu = FileUtil.newInstance(RuntimeEnvironment.getApplication());
		// Ride a's track is present only as text in recodeDir, and ride b's only as the zip bytes
		// seeded on the server, copied into zipDir; ride c is on neither, so it must be
		// downloaded.
		fu.writeFile("{\"res\":[[30.27,120.15],[30.28,120.16]]}", new File(fu.recodeDir, "ride0503a.txt"));
		fu.zipDir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(fu.zipDir, "ride0503b.zip"));
		out.write(zipped.file);
		out.close();

		MainActivity main = startToMain();
		tab(main, 1);
		// not logged in: the history sends the user to log in and closes
		Activity history = open(main, R.id.iv_right);
		// Still signed out at this point, so opening the history finishes it at once and starts
		// the login screen.
		assertTrue(history.isFinishing());
		Activity login = next(history);
		assertEquals(LoginActivity.class, login.getClass());
		submitLogin((LoginActivity) login, MOBILE, "pass11");
		await(login::isFinishing);

		history = open(main, R.id.iv_right);
		// The bars are the children of the first child of the horizontal scroller, one bar per
		// day.
		ViewGroup bars = (ViewGroup) ((ViewGroup) history.findViewById(R.id.hslv_recode)).getChildAt(0);
		// A separate final copy is kept because history is reassigned, and the lambdas need a
		// variable that isn't.
		Activity historyShown = history;
		// Loads from the server arrive asynchronously, so the test waits for both the two day bars
		// and the totals before reading anything.
		await(() -> bars.getChildCount() == 2 && !text(historyShown, R.id.tv_total_mileage).isEmpty());
		// totals: 22 km, 1 h 55 min, 10 points a valid km
		assertEquals("22.00", text(history, R.id.tv_total_mileage));
		assertEquals("01:55:00", text(history, R.id.tv_total_time));
		assertEquals("220.00", text(history, R.id.tv_total_integral));
		// one bar a day, newest first, the year and month of the first shown
		assertEquals("10.00", text(bars.getChildAt(0), R.id.tv_count));
		assertEquals("3", text(bars.getChildAt(0), R.id.tv_day));
		assertEquals("20", text(bars.getChildAt(1), R.id.tv_day));
		assertEquals("2024年05月", text(history, R.id.tv_year));

		// a date from the picker loads the days around it
		history.findViewById(R.id.iv_right).performClick();
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		((DatePicker) ((ViewGroup) picker.getContentView().findViewById(R.id.tpv)).getChildAt(0)).updateDate(2024, 3, 21);
		((ViewGroup) picker.getContentView().findViewById(R.id.title)).findViewById(R.id.iv_right).performClick();
		assertFalse(picker.isShowing());
		// The reload triggered by the picker replaces the bars; the second bar is then 20 April's
		// 12000 m = 12.00.
		await(() -> bars.getChildCount() == 2 && text(historyShown, R.id.tv_total_mileage).equals("22.00"));
		assertEquals("12.00", text(bars.getChildAt(1), R.id.tv_count));

		// the day's three rides, each with its track
		bars.getChildAt(0).performClick();
		Activity day = next(history);
		assertEquals(OneDayRecodeActivity.class, day.getClass());
		// The day screen draws one polyline, for the ride on the current page.
		await(() -> ((MapView) day.findViewById(R.id.map_view)).getMap().getOverlays().size() == 1);
		assertEquals("1/3", text(day, R.id.tv_count));
		// The first page is ride a, at 5.2 km; 5.2 × 10 points gives 52.
		assertEquals("本次获得积分 52", text(day, R.id.tv_integral));
		assertEquals("10.00", text(day, R.id.tv_total_mileage));
		assertEquals(new LatLng(30.28, 120.16).toString(), drawn(day).get(1).toString());
		ViewPager pages = (ViewPager) day.findViewById(R.id.view_pager);
		pages.setCurrentItem(1, false);
		// Page two is ride b, whose track starts at latitude 30.1; it is read back from the zip
		// seeded in zipDir.
		await(() -> drawn(day).get(0).latitude == 30.1);
		assertEquals("2/3", text(day, R.id.tv_count));
		pages.setCurrentItem(2, false);
		// Ride c's track has three points, so this size tells its page from the two-point tracks.
		await(() -> drawn(day).size() == 3);
		assertEquals(new LatLng(30.5, 120.5).toString(), drawn(day).get(2).toString());
		// the first track was read from its text, the second unzipped, the third downloaded
		assertFalse(new File(fu.zipDir, "ride0503a.zip").exists());
		assertTrue(new File(fu.recodeDir, "ride0503b.txt").exists());
		assertTrue(new File(fu.zipDir, "ride0503c.zip").exists());

		// share: the map's picture with the ride's figures goes to the share screen, then to WeChat Moments
		day.findViewById(R.id.iv_right).performClick();
		// The share screen is started only after some work, so the test waits until a start is
		// recorded.
		await(() -> shadowOf(day).peekNextStartedActivity() != null);
		// The share screen is built by its own controller, kept so it can later be paused and
		// stopped.
		ActivityController<ShareActivity> shown = Robolectric.buildActivity(ShareActivity.class,
				shadowOf(day).getNextStartedActivity()).setup();
		ShareActivity share = shown.get();
		// Ride c: 1800 m = 1.80 km and 600 s = 00:10:00, so 1.8 km / (1/6 h) = 10.8 km/h.
		String ride = "本次骑行总里程:1.80KM,骑行时间:00:10:00,平均速度:10.8KM/H消耗卡路里:0.0";
		assertEquals(ride, text(share, R.id.et_msg));
		installWeChat();
		share.findViewById(R.id.tb_weichat).performClick();
		// Available only after installWeChat, without which the SDK would not hand the request
		// over.
		SendMessageToWX.Req req = weChatReq();
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("骑行租车", req.message.title);
		assertEquals("我刚完成了一次骑行: " + ride, req.message.description);
		assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/static/share"));
		// A non-empty thumb relies on the PngEncoder shadow named in @Config.
		assertTrue(req.message.thumbData.length > 0);
		// Weibo gets the same picture, by its file
		share.findViewById(R.id.tb_sina).performClick();
		assertEquals(shown.getIntent().getStringExtra("imagePath"), WeiboShareSDK.getLastRequest().multiMessage.imageObject.imagePath);
		// the progress shown while sharing goes once WeChat covers the screen
		assertTrue(share.getProgressDialog().isShowing());
		// Pausing and then stopping, as happens when another app covers the screen, must dismiss
		// the progress dialog.
		shown.pause().stop();
		assertFalse(share.getProgressDialog().isShowing());
	}
}
