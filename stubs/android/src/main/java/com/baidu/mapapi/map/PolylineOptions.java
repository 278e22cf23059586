// Stand-in for the Baidu map SDK's PolylineOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {

	List<LatLng> points;

	public PolylineOptions points(List<LatLng> points) {
		this.points = points;
		return this;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	/**
	 * Ignored with width and dottedLine; Baidu draws them.
	 */
	public PolylineOptions color(int color) {
		return this;
	}

	public PolylineOptions width(int width) {
		return this;
	}

	public PolylineOptions dottedLine(boolean dotted) {
		return this;
	}
}
