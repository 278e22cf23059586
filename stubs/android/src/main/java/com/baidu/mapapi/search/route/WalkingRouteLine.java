// Stand-in for the Baidu map SDK's WalkingRouteLine: one straight step from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.Arrays;
import java.util.Collections;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

	WalkingRouteLine(LatLng from, LatLng to) {
		super(from, to, Collections.singletonList(new WalkingStep(from, to)));
	}

	public static class WalkingStep extends RouteStep {
		WalkingStep(LatLng from, LatLng to) {
			super(Arrays.asList(from, to));
		}
	}
}
