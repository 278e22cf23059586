/*
 * Receives route plan results and draws them: for walking and biking, a successful result clears
 * the previously drawn route through the static RouteOverlayManager, draws the first route line as
 * an overlay and caches it so the next result can clear it. Failures and null results only log,
 * leaving any earlier route on the map. Transit, mass transit, driving and indoor results are
 * ignored.
 */
package com.zensaren.baidu.map.route;

import android.support.annotation.NonNull;
import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zensaren.baidu.map.route.overlay.BikingRouteOverlay;
import com.zensaren.baidu.map.route.overlay.RouteOverlayManager;
import com.zensaren.baidu.map.route.overlay.WalkingRouteOverlay;

/**
 * 路线规划监听
 */

public class RoutePlanResultListener implements OnGetRoutePlanResultListener
{

	private final String TAG = "RoutePlanResultListener";
	private final BaiduMap baiduMap;

	public RoutePlanResultListener(@NonNull BaiduMap baiduMap)
	{
		this.baiduMap = baiduMap;
		// The map is required; a null map fails here at construction with NullPointerException
		// rather than later inside a callback.
		if(baiduMap == null)
		{
			throw new NullPointerException("baiduMap mast be not null");
		}
	}

	/**
	 * 步行路线规划结果回调
	 *
	 * @param result 结果
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result)
	{
		if(result != null && result.error == SearchResult.ERRORNO.NO_ERROR){

			//清除之前的路线
			RouteOverlayManager.removeFromMap();

			// 只显示第一条路线
			for (WalkingRouteLine line : result.getRouteLines()){

				WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
				overlay.setData(line);
				overlay.addToMap();
				RouteOverlayManager.cache(overlay);
				// Stops after the first line: any further lines are never drawn or cached.
				break;
			}
		}else{
			// A null result logs an empty reason, since there is no error code to name.
			Log.e(TAG, "路线规划失败,异常信息 : "+(result != null ? result.error.name() : ""));
		}
	}

	/**
	 * 公共交通路线规划结果回调
	 *
	 * @param transitRouteResult 结果
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult)
	{

	}


	/**
	 * 跨城公共交通结果
	 *
	 * @param massTransitRouteResult 结果
	 */
	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult)
	{

	}

	/**
	 * 驾车路线规划结果回调
	 *
	 * @param drivingRouteResult 结果
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult)
	{

	}

	/**
	 * 室内定位，室内算路结果回调
	 *
	 * @param indoorRouteResult 结果
	 */
	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult)
	{

	}

	/**
	 * 骑行路线规划结果回调
	 *
	 * @param result 结果
	 */
	@Override
	public void onGetBikingRouteResult(BikingRouteResult result)
	{
		if(result != null && result.error == SearchResult.ERRORNO.NO_ERROR){

			//清除之前的路线
			RouteOverlayManager.removeFromMap();


			// 只显示第一条路线
			for (BikingRouteLine line : result.getRouteLines()){

				// Same sequence as walking: set data, add to map, then cache so the next
				// successful result removes it.
				BikingRouteOverlay overlay = new BikingRouteOverlay(baiduMap);
				overlay.setData(line);
				overlay.addToMap();
				RouteOverlayManager.cache(overlay);
				break;
			}
		}else{
			Log.e(TAG, "路线规划失败,异常信息 : "+(result != null ? result.error.name() : ""));
		}
	}
}
