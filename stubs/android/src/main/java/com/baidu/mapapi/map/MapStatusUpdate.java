// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of centre, zoom or shown box.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {

	LatLng target;
	float zoom = Float.NaN;
	LatLngBounds bounds;
}
