// Stand-in for the Baidu map SDK's PolygonOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolygonOptions extends OverlayOptions {

	/**
	 * Points and fill ignored, unlike Baidu.
	 */
	public PolygonOptions points(List<LatLng> points) {
		return this;
	}

	public PolygonOptions fillColor(int color) {
		return this;
	}
}
