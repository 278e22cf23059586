// Stand-in for the Baidu map SDK's RouteLine: a route from its starting node to its terminal, step by step.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

public class RouteLine<T extends RouteStep> {

	final RouteNode starting, terminal;
	final List<T> steps;

	protected RouteLine(LatLng from, LatLng to, List<T> steps) {
		starting = RouteNode.location(from);
		terminal = RouteNode.location(to);
		this.steps = steps;
	}

	public RouteNode getStarting() {
		return starting;
	}

	public RouteNode getTerminal() {
		return terminal;
	}

	public List<T> getAllStep() {
		return steps;
	}

	/** In metres. */
	public int getDistance() {
		// Straight line between the ends; the Baidu SDK gives the route's length.
		return (int) Math.round(DistanceUtil.getDistance(starting.location, terminal.location));
	}
}
