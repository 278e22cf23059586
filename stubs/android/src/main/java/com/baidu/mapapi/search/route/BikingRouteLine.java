// Stand-in for the Baidu map SDK's BikingRouteLine: one straight step from start to end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.Arrays;
import java.util.Collections;

public class BikingRouteLine extends RouteLine<BikingRouteLine.BikingStep> {

	BikingRouteLine(LatLng from, LatLng to) {
		super(from, to, Collections.singletonList(new BikingStep(from, to)));
	}

	public static class BikingStep extends RouteStep {
		BikingStep(LatLng from, LatLng to) {
			super(Arrays.asList(from, to));
		}
	}
}
