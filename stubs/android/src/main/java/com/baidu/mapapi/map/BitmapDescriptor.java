// Stand-in for the Baidu map SDK's BitmapDescriptor: the picture a marker shows (the plain map draws none).
package com.baidu.mapapi.map;

public class BitmapDescriptor {

	/**
	 * Empty; Baidu frees the bitmap.
	 */
	public void recycle() {
	}
}
