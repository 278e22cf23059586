package com.dalbevan.riding.activity.riding;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dalbevan.riding.activity.IRequestController;
import com.dalbevan.riding.gson.callback.GsonParserCallBack;
import com.dalbevan.riding.gson.entity.RentRecorder;
import com.dalbevan.riding.util.Contents;
import com.dalbevan.riding.util.Timer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Works out a ride's valid distance. It asks the server for rent records overlapping the ride,
 * clips them to the ride's window and merges overlaps. It then sums the distance between in-window
 * track points and reports back to notify with code SUCCESS.
 */
public class ValidDistance implements GsonParserCallBack.INotifyResult {

	static class TimePoint {
		public String st;
		public String et;
	}

	final String Tag = "ValidDistance";
	final ArrayList<TimePoint> tps = new ArrayList<TimePoint>();
	final ArrayList<TimePoint> tps2 = new ArrayList<TimePoint>();

	RidingRecoder recoder;
	String startTime;
	String endTime;
	String now;
	String serviceTime;

	LatLng lastPoint;
	LatLng currentPoint;

	final GsonParserCallBack.INotifyResult notify;
	final IRequestController controller;

	public ValidDistance(IRequestController controller, GsonParserCallBack.INotifyResult notify) {
		super();
		this.controller = controller;
		this.notify = notify;
	}

	/**
	 * Keeps the raw ride start and end; notifyResult later replaces them with server-corrected
	 * times.
	 */
	public void valid(RidingRecoder r) {
		recoder = r;

		startTime = r.starTime;
		endTime = r.endTime;

		queryRentRecode();

	}

	protected void queryRentRecode() {
		// Captured just before the request so rectify can pair this local time with the server
		// time in the reply.
		now = Timer.getNow();

		String action = "/bicycle/btlist";

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("st", recoder.starTime);
		params.put("et", recoder.endTime);
		params.put("curr_local_time", now);

		GsonParserCallBack callBack = new GsonParserCallBack(RentRecorder.class, controller);
		callBack.notify = this;
		controller.post(Contents.baseUrl + action, params, callBack);
	}

	protected void validTime(ArrayList<RentRecorder.Recoder> rs) {
		for (RentRecorder.Recoder r : rs) {
			TimePoint tp = new TimePoint();

			// Keeps a rent record if it starts inside the ride window or spans the ride's start.
			if ((Timer.comparable(startTime, r.st) && Timer.comparable(r.st, endTime))
					|| (Timer.comparable(r.st, startTime) && Timer.comparable(startTime, r.et))) {

				// Clips the rental to the ride, so the interval never starts before the ride or
				// ends after it.
				if (Timer.comparable(r.st, startTime)) {
					tp.st = startTime;
				} else {
					tp.st = r.st;
				}

				if (Timer.comparable(endTime, r.et)) {
					tp.et = endTime;
				} else {
					tp.et = r.et;
				}
				tps.add(tp);
			}
		}
		distinct();
	}

	/* 时间段有重叠的时间部分，只计一遍 */
	protected void distinct() {
		TimePoint stp = null;
		for (TimePoint tp : tps) {
			if (stp == null) {
				stp = tp;
				tps2.add(stp);
			} else {
				// When the two intervals overlap, stp is widened to cover both rather than adding
				// a second entry.
				if ((Timer.comparable(stp.st, tp.st) && Timer.comparable(tp.st, stp.et))
						|| (Timer.comparable(tp.st, stp.st) && Timer.comparable(stp.st, tp.et))) {
					if (!Timer.comparable(stp.st, tp.st)) {
						stp.st = tp.st;
					}

					if (Timer.comparable(stp.et, tp.et)) {
						stp.et = tp.et;
					}
				} else {
					tps2.add(tp);
					stp = tp;
				}

			}
		}
		distance();
	}

	protected void distance() {
		ArrayList<MGeopoint> locs = recoder.locs;
		int size = locs.size();
		// 遍历时间段
		for (TimePoint tp : tps2) {
			// Each period is measured on its own, so the way between two periods is not counted.
			lastPoint = null;

			// 遍历点
			for (int i = 0; i < size; i++) {
				MGeopoint gp = locs.get(i);

				Log.i(Tag, tp.st + " - " + tp.et + " + " + gp.time);

				if (Timer.comparable(tp.st, gp.time) && Timer.comparable(gp.time, tp.et)) {
					currentPoint = gp.getLatlng();
					// The first in-window point only seeds lastPoint; distance accumulates from
					// the second point on.
					if (lastPoint == null) {
						lastPoint = currentPoint;

					} else {
						recoder.valid_distance += DistanceUtil.getDistance(lastPoint, currentPoint);
						lastPoint = currentPoint;
					}

				}
			}
		}

		if (notify != null) {
			// SUCCESS is the same code notifyResult accepts for the rent-record reply.
			notify.notifyResult(recoder, GsonParserCallBack.SUCCESS);
		}

	}

	@Override
	public void notifyResult(Object object, int code) {
		if (code == GsonParserCallBack.SUCCESS) {
			RentRecorder rentRecoder = (RentRecorder) object;
			// With no rent records the distance is zeroed; validTime still runs over the empty
			// list, so distance() adds nothing and still notifies.
			if (rentRecoder.getRecords().isEmpty()) {
				recoder.valid_distance = 0;
			} else {
				serviceTime = rentRecoder.res.curr_server_time;
				try {
					// If parsing fails, startTime, endTime and the points keep the raw ride times.
					startTime = Timer.rectify(serviceTime, now, recoder.starTime);
					endTime = Timer.rectify(serviceTime, now, recoder.endTime);
					// Moves each point's device time onto the server clock once, so it compares
					// with the rectified windows.
					for (MGeopoint gp : recoder.locs) {
						gp.time = Timer.rectify(serviceTime, now, gp.time);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			validTime(rentRecoder.getRecords());
		}
	}
}
