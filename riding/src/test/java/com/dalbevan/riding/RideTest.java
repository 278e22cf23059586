/*
 * Exercises the riding tab under Robolectric against the stub server: a RideRecording drives
 * start, pause, fixes and stop, the finish screen uploads, deletes or keeps the ride, and the
 * cache service sends kept rides once Wi-Fi connects. The tests share static state, the location
 * fix, the logged-in user, the riding flag and the stub server's clock offset, which tearDown
 * resets after each. The third test builds a RidingRecoder by hand with timed fixes, so its valid
 * distance can be traced against rent periods on a server clock that runs ahead.
 */
package com.dalbevan.riding;

import static com.dalbevan.riding.RidingSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cynenia.bikelease.activity.R;
import com.cynenia.bikelease.stubs.server.State;
import com.cynenia.bikelease.stubs.server.StubServer;
import com.dalbevan.riding.activity.RidingFinishActivity;
import com.dalbevan.riding.activity.db.CacheUploadService;
import com.dalbevan.riding.activity.db.DataBaseHelper;
import com.dalbevan.riding.activity.riding.MExtras;
import com.dalbevan.riding.activity.riding.MGeopoint;
import com.dalbevan.riding.activity.riding.RidingRecoder;
import com.dalbevan.riding.activity.riding.RidingRecoderSaveRunnable;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** A ride recorded on the riding tab, finished, checked against the rent periods, uploaded or kept until Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
	/**
	 * Second-precision text, the form every ride and rental time takes in these tests.
	 */
	static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	final StubServer server = TestRidingApplication.server();

	@After
	public void tearDown() {
		// These are static or shared, so each test is followed by a reset to the device's clock,
		// no fix, no user and not riding.
		server.setClockOffset(0);
		LocationClient.setFix(null);
		Contents.user = null;
		Contents.isRiding = false;
	}

	@Test
	public void rideIsRecordedPausedFinishedAndUploaded() throws Exception {
		long now = System.currentTimeMillis();
		RideRecording ride = new RideRecording().openRidingTab("13800001001");
		// A rent period from an hour before to an hour after now, so the whole ride falls inside
		// it and all its distance is valid.
		server.addRental("13800001001", TIME.format(new Date(now - 3600000)), TIME.format(new Date(now + 3600000)));

		// a ride without fixes is not kept
		ride.tapStartPause();
		idle(3);
		// Stopped with no fix, the ride opens no finish screen, only the empty-record toast.
		assertNull(ride.stop());
		assertEquals("空记录", ShadowToast.getTextOfLatestToast());

		ride.tapStartPause();
		RideRecording.nextSecond();
		ride.fix(31.2, 121.5, 18);
		// 0.0009 degrees of latitude is about 100 m, so the second fix brings the count to 0.10
		// km.
		ride.fix(31.2009, 121.5, 18);
		assertEquals("0.10 km", ride.shown(R.id.tv_count));
		assertEquals("18", ride.shown(R.id.tv_sp));
		// faster than a bike: the verification drops the fix
		ride.fix(31.2109, 121.5, 60);
		assertEquals("0.10 km", ride.shown(R.id.tv_count));
		ride.fix(31.2018, 121.5, 18);
		// Measured from the last kept fix at 31.2009, this one adds another 100 m; the dropped fix
		// is not part of the track.
		assertEquals("0.20 km", ride.shown(R.id.tv_count));

		// paused, the clock on screen goes on (the total time) while nothing is recorded
		ride.tapStartPause();
		String before = ride.shown(R.id.tv_time);
		idle(10);
		// The shown time grows by the full 10 idle seconds while paused.
		assertEquals(seconds(before) + 10, seconds(ride.shown(R.id.tv_time)));
		ride.tapStartPause();
		ride.fix(31.2027, 121.5, 18);
		assertEquals("0.30 km", ride.shown(R.id.tv_count));

		RideRecording.nextSecond();
		RidingFinishActivity finish = ride.stop();
		assertEquals("0.30 km", text(finish, R.id.tv_count));
		PolylineOptions track = (PolylineOptions) ((MapView) finish.findViewById(R.id.map_view)).getMap().getOverlays().get(0).getOptions();
		// The last point of the finish screen's polyline is the last kept fix.
		assertEquals(31.2027, track.getPoints().get(track.getPoints().size() - 1).latitude, 1e-9);

		finish.findViewById(R.id.btn_confirm).performClick();
		await(finish::isFinishing);
		assertEquals("骑行记录上传成功", ShadowToast.getTextOfLatestToast());
		State.Ride up = server.state().userByMobile("13800001001").rides.get(0);
		// Three 100 m steps, within a metre.
		assertEquals(300, up.td, 1);
		// the whole ride lies inside the rent period
		assertEquals(up.td, up.validDistance, 1e-6);
		// The total time includes the 10 s pause, which the true riding time leaves out.
		assertTrue(up.tt >= up.truetime + 10);
		// Every track point is uploaded: the zip's res array has as many entries as the polyline
		// has points.
		assertEquals(track.getPoints().size(), trackOf(up).getJSONArray("res").length());
		FileUtil fu = FileUtil.newInstance(ride.app);
		// After a successful upload the track text and zip, named by the record id, are deleted.
		await(() -> !new File(fu.recodeDir, up.record + ".txt").exists() && !new File(fu.zipDir, up.record + ".zip").exists());
	}

	@Test
	public void finishedRideIsDeletedOrKeptUntilWifiConnects() throws Exception {
		RideRecording ride = new RideRecording().openRidingTab("13800001002");
		// Counted first so later checks are relative to whatever files already exist.
		int files = files(ride);

		// deleted: its files go and nothing is kept or sent
		RidingFinishActivity deleted = ride(ride, 31.3);
		// A finished ride leaves two files, a track text and its zip.
		assertEquals(files + 2, files(ride));
		deleted.findViewById(R.id.tv_left).performClick();
		await(deleted::isFinishing);
		// Deleting removes both.
		assertEquals(files, files(ride));

		// left with back: kept
		RidingFinishActivity left = ride(ride, 31.31);
		left.onBackPressed();
		keep(ride);
		// the upload fails (no network): kept
		RidingFinishActivity failed = ride(ride, 31.32);
		// This local string shadows the field, which is why the stub is reached as this.server
		// below.
		String server = Contents.baseUrl;
		Contents.baseUrl = "http://127.0.0.1:9";
		try {
			failed.findViewById(R.id.btn_confirm).performClick();
			// peek leaves the started intent queued, so keep below still receives it.
			await(() -> shadowOf(ride.app).peekNextStartedService() != null);
		} finally {
			// Restored in finally so a failed wait cannot leave later steps pointed away from the
			// stub.
			Contents.baseUrl = server;
		}
		assertTrue(failed.isFinishing());
		keep(ride);
		// Both kept rides wait in the local database, and none reached the server.
		assertEquals(2, new DataBaseHelper(ride.app).query(null, null).size());
		assertTrue(this.server.state().userByMobile("13800001002").rides.isEmpty());

		// Wi-Fi going away starts nothing; Wi-Fi connecting uploads both, then the service stops
		ride.app.sendBroadcast(wifi(NetworkInfo.State.DISCONNECTED));
		idle(0);
		// getNextStartedService consumes the intent, so null means the disconnect started nothing.
		assertNull(shadowOf(ride.app).getNextStartedService());
		ride.app.sendBroadcast(wifi(NetworkInfo.State.CONNECTED));
		idle(0);
		Intent upload = shadowOf(ride.app).getNextStartedService();
		assertEquals(CacheUploadService.class.getName(), upload.getComponent().getClassName());
		// startCommand(0, 1) delivers the intent with no flags as start id 1, as a first start
		// would.
		ServiceController<CacheUploadService> s = Robolectric.buildService(CacheUploadService.class, upload).create()
				.startCommand(0, 1);
		await(() -> shadowOf(s.get()).isStoppedBySelf());
		s.destroy();
		assertEquals(2, this.server.state().userByMobile("13800001002").rides.size());
		// the upload carries no calories and, with no bike rented, no valid distance: both none
		for (State.Ride up : this.server.state().userByMobile("13800001002").rides) {
			assertEquals(0, up.cal, 0);
			assertEquals(0, up.validDistance, 0);
		}
		// After the upload the database is empty and the file count is back where it started.
		assertTrue(new DataBaseHelper(ride.app).query(null, null).isEmpty());
		assertEquals(files, files(ride));
	}

	/**
	 * The valid distance counts the track inside the rent periods once each (overlapping periods merged, a period
	 * begun before the ride cut at its start, the way between two periods left out), on the server's clock, which
	 * here runs an hour ahead of the device's.
	 */
	@Test
	public void validDistanceCountsTheRentPeriodsOnTheServerClock() throws Exception {
		new RideRecording().openRidingTab("13800001003");
		// The server clock runs an hour ahead, so the rent periods below are written from s0 = t0
		// + hour to line up with the ride.
		server.setClockOffset(3600000);
		// Rounded down to a whole second so the second-precision text of each time is exact, and
		// 30 minutes back so the 10-minute ride is over by now.
		long t0 = System.currentTimeMillis() / 1000 * 1000 - 1800000, hour = 3600000, min = 60000;
		RidingRecoder r = new RidingRecoder();
		for (int i = 0; i <= 10; i++) {
			MGeopoint p = new MGeopoint(31.4 + 0.0009 * i, 121.5);
			p.time = TIME.format(new Date(t0 + i * min));
			p.speed = 5;
			// Mileage is the sum of the step lengths; each fix lies 0.0009 degrees north of the
			// last and a minute later.
			if (i > 0) r.mileage += DistanceUtil.getDistance(r.locs.get(i - 1).getLatlng(), p.getLatlng());
			r.locs.add(p);
		}
		r.starTime = TIME.format(new Date(t0));
		r.endTime = TIME.format(new Date(t0 + 10 * min));
		// 600 s, the ten minutes from the first fix to the last, with no pause.
		r.time = r.totalTime = 600;
		r.recodeID = "valid-distance";
		// run is called on the test thread, so the saving is done before the finish screen opens.
		new RidingRecoderSaveRunnable(r, RuntimeEnvironment.getApplication()).run();
		long s0 = t0 + hour;
		// In minutes from s0: 5 before to 2.5, 2 to 4.5, and 5.5 to 7.5; the first two overlap and
		// merge, and fix 5 at minute 5 falls in the gap before the third.
		server.addRental("13800001003", TIME.format(new Date(s0 - 5 * min)), TIME.format(new Date(s0 + 150000)));
		server.addRental("13800001003", TIME.format(new Date(s0 + 2 * min)), TIME.format(new Date(s0 + 270000)));
		server.addRental("13800001003", TIME.format(new Date(s0 + 330000)), TIME.format(new Date(s0 + 450000)));

		// The recorder is passed in the RECODER extra.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), RidingFinishActivity.class).putExtra(MExtras.RECODER, r);
		RidingFinishActivity finish = Robolectric.buildActivity(RidingFinishActivity.class, in).setup().get();
		// Confirm is pressed only once the screen has enabled it.
		await(() -> finish.findViewById(R.id.btn_confirm).isEnabled());
		finish.findViewById(R.id.btn_confirm).performClick();
		await(finish::isFinishing);
		// fixes 1-4 in the first two periods (merged), 6-7 in the third: 3 + 1 steps
		LatLng a = r.locs.get(0).getLatlng(), b = r.locs.get(1).getLatlng();
		// All steps span the same latitude, so four steps measure four times the first step's
		// length, within half a metre.
		assertEquals(4 * DistanceUtil.getDistance(a, b),
				server.state().userByMobile("13800001003").rides.get(0).validDistance, 0.5);
	}

	/** One ride of two fixes 100 m apart, from the given latitude, started in a second of its own; returns its finish screen. */
	static RidingFinishActivity ride(RideRecording ride, double lat) {
		RideRecording.nextSecond();
		ride.tapStartPause();
		ride.fix(lat, 121.5, 18);
		ride.fix(lat + 0.0009, 121.5, 18);
		return ride.stop();
	}

	/** Runs the cache service that a finish screen started with its ride, as the system would, until it stops. */
	static void keep(RideRecording ride) {
		Intent in = shadowOf(ride.app).getNextStartedService();
		// The intent must carry the ride in the RECODER extra.
		assertTrue(in.hasExtra(MExtras.RECODER));
		ServiceController<CacheUploadService> s = Robolectric.buildService(CacheUploadService.class, in).create()
				.startCommand(0, 1);
		// Waiting until the service stops itself means its work is done before the next check.
		await(() -> shadowOf(s.get()).isStoppedBySelf());
		s.destroy();
	}

	/** How many track files and zips the app holds. */
	static int files(RideRecording ride) {
		FileUtil fu = FileUtil.newInstance(ride.app);
		String[] txt = fu.recodeDir.list(), zip = fu.zipDir.list();
		// File.list returns null for a missing directory, which counts as zero.
		return (txt == null ? 0 : txt.length) + (zip == null ? 0 : zip.length);
	}

	static Intent wifi(NetworkInfo.State state) {
		// The detailed state is looked up by the same name, so the state must have a DetailedState
		// twin, as CONNECTED and DISCONNECTED do.
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state);
		return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info);
	}

	static int seconds(String hms) {
		String[] p = hms.split(":");
		// Expects exactly three fields, H:M:S: "01:02:05" gives 3600 + 120 + 5 = 3725.
		return Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60 + Integer.parseInt(p[2]);
	}

	/** The track file inside an uploaded zip. */
	static JSONObject trackOf(State.Ride ride) throws Exception {
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(ride.file));
		// Only the first entry is read; the start-of-input delimiter makes next() return all of
		// it.
		zip.getNextEntry();
		return new JSONObject(new Scanner(zip, "UTF-8").useDelimiter("\\A").next());
	}
}
