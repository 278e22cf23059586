// Stand-in for the Baidu map SDK's Overlay: something added to a BaiduMap, until removed.
package com.baidu.mapapi.map;

public class Overlay {

	final OverlayOptions options;
	BaiduMap map;

	Overlay(OverlayOptions options) {
		this.options = options;
	}

	/** The options this overlay was added with (for tests). */
	public OverlayOptions getOptions() {
		return options;
	}

	public void remove() {
		if (map != null)
			map.overlays.remove(this);
		map = null;
	}
}
