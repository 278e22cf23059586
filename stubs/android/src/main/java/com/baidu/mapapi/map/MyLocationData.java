// Stand-in for the Baidu map SDK's MyLocationData: the fix the my-location layer shows.
package com.baidu.mapapi.map;

/**
 * Only position and accuracy; Baidu's also holds direction, speed, satellite count.
 */
public class MyLocationData {

	public final double latitude;
	public final double longitude;
	public final float accuracy;

	MyLocationData(Builder b) {
		latitude = b.latitude;
		longitude = b.longitude;
		accuracy = b.accuracy;
	}

	public static class Builder {
		double latitude, longitude;
		float accuracy;

		public Builder latitude(double latitude) {
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			this.longitude = longitude;
			return this;
		}

		public Builder accuracy(float accuracy) {
			this.accuracy = accuracy;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
