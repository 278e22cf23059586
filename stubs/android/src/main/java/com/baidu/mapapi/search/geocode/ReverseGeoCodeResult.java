// Stand-in for the Baidu map SDK's ReverseGeoCodeResult.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

	String address;
	LatLng location;
	AddressComponent addressDetail;

	public String getAddress() {
		return address;
	}

	public LatLng getLocation() {
		return location;
	}

	/** Null when nothing was found. */
	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	/**
	 * Holds only these four parts, while the SDK's AddressComponent also has others, such as
	 * streetNumber and adcode.
	 */
	public static class AddressComponent {
		public String province;
		public String city;
		public String district;
		public String street;
	}
}
