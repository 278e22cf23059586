// Stand-in for the Baidu map SDK's Projection.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * A flat grid, 256 * 2^zoom pixels to 360 degrees, centred on the map's target.
 */
public class Projection {

	final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	static double degreesPerPixel(float zoom) {
		return 360 / (256 * Math.pow(2, zoom));
	}

	/**
	 * Unlike Baidu's Mercator projection, latitude and longitude degrees span equal pixels here.
	 */
	public LatLng fromScreenLocation(Point p) {
		double d = degreesPerPixel(map.zoom);
		return new LatLng(map.target.latitude + (map.view.getHeight() / 2.0 - p.y) * d,
				map.target.longitude + (p.x - map.view.getWidth() / 2.0) * d);
	}

	public Point toScreenLocation(LatLng ll) {
		double d = degreesPerPixel(map.zoom);
		return new Point((int) Math.round(map.view.getWidth() / 2.0 + (ll.longitude - map.target.longitude) / d),
				(int) Math.round(map.view.getHeight() / 2.0 - (ll.latitude - map.target.latitude) / d));
	}
}
