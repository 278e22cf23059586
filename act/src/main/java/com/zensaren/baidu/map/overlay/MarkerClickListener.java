/*
 * Forwards marker taps from a BaiduMap to a replaceable delegate listener, so the map registration
 * stays fixed while the handling is swapped with the setter.
 */
package com.zensaren.baidu.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * 点击地图覆盖物对象的监听类，该类封装了一个真实的监听类，这样可以通过覆写onMarkerClick(Marker marker) 实现逻辑分离，使得地图的覆盖物的监听更加容易使用
 */

public class MarkerClickListener implements BaiduMap.OnMarkerClickListener
{
	BaiduMap.OnMarkerClickListener onMarkerClickListener;

	/**
	 * 地图 Marker 覆盖物点击事件监听函数
	 * @param marker 被点击的 marker
	 */
	@Override
	public boolean onMarkerClick(Marker marker)
	{
		// With no delegate set the tap is ignored; the delegate's return value is discarded and
		// true is returned in every case.
		if(onMarkerClickListener != null)
		{
			onMarkerClickListener.onMarkerClick(marker);
		}
		return true;
	}

	public BaiduMap.OnMarkerClickListener getOnMarkerClickListener()
	{
		return onMarkerClickListener;
	}

	public void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener onMarkerClickListener)
	{
		this.onMarkerClickListener = onMarkerClickListener;
	}
}
