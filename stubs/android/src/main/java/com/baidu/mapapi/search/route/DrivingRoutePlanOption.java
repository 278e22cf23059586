// Stand-in for the Baidu map SDK's DrivingRoutePlanOption.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {

	/**
	 * Unlike the SDK, these setters keep nothing; drivingSearch never reads the option.
	 */
	public DrivingRoutePlanOption from(PlanNode from) {
		return this;
	}

	public DrivingRoutePlanOption to(PlanNode to) {
		return this;
	}

	public DrivingRoutePlanOption policy(DrivingPolicy policy) {
		return this;
	}

	public enum DrivingPolicy {
		ECAR_DIS_FIRST
	}
}
