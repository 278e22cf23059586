package com.zensaren.baidu.map.overlay;

import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.zensaren.baidu.map.route.overlay.OverlayManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 单车和站点覆盖层
 */
public class CloudOverlay extends OverlayManager
{

	/**
	 * Holds every marker added since the last clear, keyed by position, so the station and bike
	 * results of one search add up.
	 */
	private HashSet<OverlayAdorn> set = new HashSet<>();
	private List<OverlayOptions> overlays = new ArrayList<>();
	OverlayUtil overlayUtil = new OverlayUtil();
	/**
	 * 通过一个BaiduMap 对象构造
	 *
	 * @param baiduMap 地图对象
	 */
	public CloudOverlay(BaiduMap baiduMap)
	{
		super(baiduMap);
	}

	/**
	 * 覆写此方法以设置覆盖物在地图上的绘制数据
	 *
	 * @return 覆盖物数据
	 * @see OverlayOptions
	 */
	@Override
	public List<OverlayOptions> getOverlayOptions()
	{
		return overlays;
	}

	/**
	 * Forgets the markers of earlier searches, so moved bikes are not drawn where they were.
	 */
	public void clear()
	{
		set.clear();
		overlays.clear();
	}

	/**
	 * A point whose position already exists keeps the earlier marker, because HashSet.add does not
	 * replace an equal element; overlays then follow set order, not input order.
	 */
	public void setData(List<CloudPoiInfo> list)
	{
		for (CloudPoiInfo poi : list)
		{
			OverlayAdorn adorn = new OverlayAdorn(overlayUtil.build(poi));
			set.add(adorn);
		}
		// Cleared before refilling, so overlays holds exactly one entry per stored position.
		overlays.clear();
		for(OverlayAdorn ad : set)
		{
			overlays.add(ad.getOptions());
		}
	}
}
