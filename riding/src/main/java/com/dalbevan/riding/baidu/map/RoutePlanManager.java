/*
 * Starts driving, transit or walking route searches through one RoutePlanSearch, and the listener
 * given at construction receives the results. Each search builds fresh PlanNodes and option
 * objects into fields, overwriting those of the previous search. The start may be a LatLng or a
 * place name resolved with the static city, while the end is always a LatLng. The two search
 * methods map a route type constant to the matching call.
 */
package com.dalbevan.riding.baidu.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;

public class RoutePlanManager {

	/**
	 * Route type values accepted by search. Any other value starts no search.
	 */
	public static final int ROUTE_TYPE_TRANSIT = 2818;
	public static final int ROUTE_TYPE_DRIVING = 2817;
	public static final int ROUTE_TYPE_WALKING = 2819;
	OnGetRoutePlanResultListener listener;

	RoutePlanSearch searcher;
	DrivingRoutePlanOption drOption;
	WalkingRoutePlanOption wrOption;
	TransitRoutePlanOption trOption;
	PlanNode from, to;
	/**
	 * Static, so every instance shares one value. It names the city for place-name starts and for
	 * transit searches.
	 */
	static String city = null;

	public RoutePlanManager(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
		searcher = RoutePlanSearch.newInstance();
		searcher.setOnGetRoutePlanResultListener(listener);
	}

	public boolean drivingSearch(LatLng start, LatLng to1) {
		from = PlanNode.withLocation(start);
		to = PlanNode.withLocation(to1);
		drOption = new DrivingRoutePlanOption();
		drOption.from(from);
		drOption.to(to);
		// Driving policy that ranks routes by distance first.
		drOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
		return searcher.drivingSearch(drOption);
	}

	public boolean drivingSearch(String start, LatLng to1) {
		// The place name is looked up within city.
		from = PlanNode.withCityNameAndPlaceName(city, start);
		to = PlanNode.withLocation(to1);
		drOption = new DrivingRoutePlanOption();
		drOption.from(from);
		drOption.to(to);
		drOption.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
		return searcher.drivingSearch(drOption);
	}

	public boolean transitSearch(LatLng start, LatLng to1) {
		from = PlanNode.withLocation(start);
		to = PlanNode.withLocation(to1);
		trOption = new TransitRoutePlanOption();
		trOption.from(from);
		trOption.to(to);
		// Transit requests carry city as well as the two nodes.
		trOption.city(city);
		// Transit policy that favours the least walking.
		trOption.policy(TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST);
		return searcher.transitSearch(trOption);
	}

	public boolean transitSearch(String start, LatLng to1) {
		from = PlanNode.withCityNameAndPlaceName(city, start);
		to = PlanNode.withLocation(to1);
		trOption = new TransitRoutePlanOption();
		trOption.from(from);
		trOption.to(to);
		trOption.city(city);
		trOption.policy(TransitRoutePlanOption.TransitPolicy.EBUS_WALK_FIRST);
		return searcher.transitSearch(trOption);
	}

	public boolean walkingSearch(LatLng start, LatLng to1) {
		from = PlanNode.withLocation(start);
		to = PlanNode.withLocation(to1);
		wrOption = new WalkingRoutePlanOption();
		wrOption.from(from);
		wrOption.to(to);
		return searcher.walkingSearch(wrOption);
	}

	public boolean walkingSearch(String start, LatLng to1) {
		from = PlanNode.withCityNameAndPlaceName(city, start);
		to = PlanNode.withLocation(to1);
		wrOption = new WalkingRoutePlanOption();
		wrOption.from(from);
		wrOption.to(to);
		return searcher.walkingSearch(wrOption);
	}

	/**
	 * Returns false without sending a request when routeType matches none of the three constants.
	 * Otherwise it returns what the chosen search returned.
	 */
	public boolean search(LatLng fromLatLng, LatLng toLatLng, int routeType) {

		boolean isBD = false;
		switch (routeType) {
		case ROUTE_TYPE_DRIVING:
			isBD = drivingSearch(fromLatLng, toLatLng);
			break;
		case ROUTE_TYPE_TRANSIT:
			isBD = transitSearch(fromLatLng, toLatLng);
			break;
		case ROUTE_TYPE_WALKING:
			isBD = walkingSearch(fromLatLng, toLatLng);
			break;
		default:
			break;
		}
		return isBD;
	}

	/**
	 * Same dispatch as above, but with a place-name start.
	 */
	public boolean search(String fromStr, LatLng toLatLng, int routeType) {

		boolean isBD = false;
		switch (routeType) {
		case ROUTE_TYPE_DRIVING:
			isBD = drivingSearch(fromStr, toLatLng);
			break;
		case ROUTE_TYPE_TRANSIT:
			isBD = transitSearch(fromStr, toLatLng);
			break;
		case ROUTE_TYPE_WALKING:
			isBD = walkingSearch(fromStr, toLatLng);
			break;
		default:
			break;
		}
		return isBD;
	}

	/**
	 * Releases the searcher; call this after the last search.
	 */
	public void onDestory() {
		searcher.destroy();
	}
}
