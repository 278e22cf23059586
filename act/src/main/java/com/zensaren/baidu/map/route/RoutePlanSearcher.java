/*
 * Wraps the SDK RoutePlanSearch: the constructor binds one result listener, walkingSearch and
 * bikingSearch send a point-to-point request whose route is delivered to that listener, and
 * destroy releases the search.
 */
package com.zensaren.baidu.map.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

/**
 * 路线规划检索
 */
public class RoutePlanSearcher {

	final RoutePlanSearch search;

	public RoutePlanSearcher(OnGetRoutePlanResultListener listener) {
		// Rejects null before the SDK search is created, so no search exists without a listener.
		if(listener == null){
			throw new NullPointerException("OnGetRoutePlanResultListener mast be not null");
		}

		this.search = RoutePlanSearch.newInstance();
		//设置监听
		this.search.setOnGetRoutePlanResultListener(listener);
	}

	/**
	 * 创建 RoutePlanSearcher的新实例。
	 * @param listener 检索结果监听
	 * @return new RoutePlanSearcher
	 */
	public static RoutePlanSearcher newInstance(OnGetRoutePlanResultListener listener) {
		return new RoutePlanSearcher(listener);
	}

	/**
	 * 释放检索模块，使用此类的最后一步
	 */
	public void destroy() {
		search.destroy();
	}

	/**
	 * 发起步行线路规划
	 * @param s 开始位置
	 * @param e 结束位置
	 */
	public boolean walkingSearch(LatLng s, LatLng e){

		WalkingRoutePlanOption option = new WalkingRoutePlanOption();
		option.from(PlanNode.withLocation(s));
		option.to(PlanNode.withLocation(e));

		// The boolean is the SDK's return for issuing the request; the route itself comes through
		// the listener, not here.
		return search.walkingSearch(option);
	}

	/**
	 * 发起骑行线路规划
	 * @param s 开始位置
	 * @param e 结束位置
	 */
	public boolean bikingSearch(LatLng s, LatLng e){
		BikingRoutePlanOption option = new BikingRoutePlanOption();
		option.from(PlanNode.withLocation(s));
		option.to(PlanNode.withLocation(e));

		return search.bikingSearch(option);
	}

}
