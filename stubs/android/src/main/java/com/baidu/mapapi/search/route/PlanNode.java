// Stand-in for the Baidu map SDK's PlanNode: a route end, by point or by place name.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {

	final LatLng location;

	PlanNode(LatLng location) {
		this.location = location;
	}

	public static PlanNode withLocation(LatLng location) {
		return new PlanNode(location);
	}

	/** A node by name has no point here, so a search from or to it finds no route. */
	public static PlanNode withCityNameAndPlaceName(String city, String placeName) {
		return new PlanNode(null);
	}
}
