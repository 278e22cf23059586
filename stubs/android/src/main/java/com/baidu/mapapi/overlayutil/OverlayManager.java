// Stand-in for the overlay helper of Baidu's map samples.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a subclass's overlays to a map as one group, takes them off again, and fits the map to its markers.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

	protected BaiduMap mBaiduMap;
	final List<Overlay> added = new ArrayList<Overlay>();

	public OverlayManager(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		removeFromMap();
		List<OverlayOptions> options = getOverlayOptions();
		if (options != null)
			for (OverlayOptions o : options)
				added.add(mBaiduMap.addOverlay(o));
	}

	public final void removeFromMap() {
		for (Overlay o : added)
			o.remove();
		added.clear();
	}

	public void zoomToSpan() {
		LatLngBounds.Builder b = new LatLngBounds.Builder();
		boolean any = false;
		for (Overlay o : added)
			if (o instanceof Marker) {
				b.include(((Marker) o).getPosition());
				any = true;
			}
		if (any)
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(b.build()));
	}
}
