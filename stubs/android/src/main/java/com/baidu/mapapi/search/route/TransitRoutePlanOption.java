// Stand-in for the Baidu map SDK's TransitRoutePlanOption.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

	/**
	 * Unlike the SDK, these setters keep nothing; transitSearch never reads the option.
	 */
	public TransitRoutePlanOption from(PlanNode from) {
		return this;
	}

	public TransitRoutePlanOption to(PlanNode to) {
		return this;
	}

	public TransitRoutePlanOption city(String city) {
		return this;
	}

	public TransitRoutePlanOption policy(TransitPolicy policy) {
		return this;
	}

	public enum TransitPolicy {
		EBUS_WALK_FIRST
	}
}
