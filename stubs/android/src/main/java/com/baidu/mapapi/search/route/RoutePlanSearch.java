// Stand-in for the Baidu map SDK's RoutePlanSearch (Baidu's route server).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Walking and biking searches answer, on the main looper, one straight line from start to end, or RESULT_NOT_FOUND
 * when an end has no point; the apps draw no driving or transit route, and those searches answer RESULT_NOT_FOUND.
 */
public class RoutePlanSearch {

	final Handler handler = new Handler(Looper.getMainLooper());
	OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	static boolean found(PlanNode from, PlanNode to, SearchResult result) {
		boolean found = from != null && to != null && from.location != null && to.location != null;
		if (!found)
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		return found;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		final WalkingRouteResult result = new WalkingRouteResult();
		if (found(option.from, option.to, result))
			result.lines.add(new WalkingRouteLine(option.from.location, option.to.location));
		handler.post(() -> {
			if (listener != null)
				listener.onGetWalkingRouteResult(result);
		});
		return true;
	}

	public boolean bikingSearch(BikingRoutePlanOption option) {
		final BikingRouteResult result = new BikingRouteResult();
		if (found(option.from, option.to, result))
			result.lines.add(new BikingRouteLine(option.from.location, option.to.location));
		handler.post(() -> {
			if (listener != null)
				listener.onGetBikingRouteResult(result);
		});
		return true;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		handler.post(() -> {
			if (listener != null)
				listener.onGetDrivingRouteResult(result);
		});
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		final TransitRouteResult result = new TransitRouteResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		handler.post(() -> {
			if (listener != null)
				listener.onGetTransitRouteResult(result);
		});
		return true;
	}

	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
