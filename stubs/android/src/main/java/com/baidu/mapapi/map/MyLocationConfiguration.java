// Stand-in for the Baidu map SDK's MyLocationConfiguration: how the my-location layer follows the fix (the plain map
// draws no layer).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
	}

	public enum LocationMode {
		NORMAL, FOLLOWING
	}
}
