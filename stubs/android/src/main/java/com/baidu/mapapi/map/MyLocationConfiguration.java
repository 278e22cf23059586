// Stand-in for the Baidu map SDK's MyLocationConfiguration.
package com.baidu.mapapi.map;

/**
 * How the my-location layer follows the fix (the plain map draws no layer).
 */
public class MyLocationConfiguration {

	/**
	 * Arguments ignored, unlike the Baidu SDK.
	 */
	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
	}

	public enum LocationMode {
		NORMAL, FOLLOWING
	}
}
