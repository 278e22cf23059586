// Stand-in for the Baidu map SDK's route search listener.
package com.baidu.mapapi.search.route;

/**
 * The riding app implements the first three (the older SDK's set), the act app all six, so the later three do
 * nothing unless overridden.
 */
public interface OnGetRoutePlanResultListener {

	void onGetWalkingRouteResult(WalkingRouteResult result);

	void onGetTransitRouteResult(TransitRouteResult result);

	void onGetDrivingRouteResult(DrivingRouteResult result);

	default void onGetMassTransitRouteResult(MassTransitRouteResult result) {
	}

	default void onGetIndoorRouteResult(IndoorRouteResult result) {
	}

	default void onGetBikingRouteResult(BikingRouteResult result) {
	}
}
