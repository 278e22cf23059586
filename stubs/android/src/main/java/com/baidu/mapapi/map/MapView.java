// Stand-in for the Baidu map SDK's MapView: a plain view that owns a BaiduMap; taps reach the map's listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		map.layoutDone();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		map.touched(event);
		return true;
	}

	/**
	 * These three do nothing here; in the Baidu SDK they toggle zoom buttons and pause or resume
	 * rendering.
	 */
	public void showZoomControls(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.handler.removeCallbacksAndMessages(null);
	}
}
