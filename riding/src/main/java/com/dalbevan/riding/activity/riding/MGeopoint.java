/*
 * One recorded track point with position, time string and speed. It is Parcelable so it can travel
 * inside intents. It caches a map LatLng built from lat and lng: the public constructor and the
 * parcel creator both build it, and getLatlng creates it on demand otherwise. toString emits a
 * JSON array in the order lat, lng, time, speed.
 */
package com.dalbevan.riding.activity.riding;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;

public class MGeopoint implements Parcelable {
	/**
	 * Used only by CREATOR, which fills every field itself.
	 */
	private MGeopoint() {
	}

	public double speed;
	public String time;
	public double lat;
	public double lng;
	/**
	 * latlng is not written to the parcel. It is rebuilt from lat and lng on read, and assigning
	 * lat or lng later does not update it.
	 */
	public LatLng latlng;

	public LatLng getLatlng() {
		if (latlng == null) {
			latlng = new LatLng(lat, lng);
		}
		return latlng;
	}

	public MGeopoint(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
		latlng = new LatLng(lat, lng);
	}

	@Override
	public String toString() {
		JSONArray ja = new JSONArray();
		try {
			ja.put(lat);
			ja.put(lng);
			ja.put(time);
			ja.put(speed);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ja.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order (time, speed, lat, lng) must match the read order in createFromParcel,
		// or values land in the wrong fields.
		dest.writeString(time);
		dest.writeDouble(speed);
		dest.writeDouble(lat);
		dest.writeDouble(lng);
	}

	public static final Parcelable.Creator<MGeopoint> CREATOR = new Parcelable.Creator<MGeopoint>() {
		public MGeopoint[] newArray(int size) {
			return new MGeopoint[size];
		}

		public MGeopoint createFromParcel(Parcel source) {
			MGeopoint point = new MGeopoint();
			point.time = source.readString();
			point.speed = source.readDouble();
			point.lat = source.readDouble();
			point.lng = source.readDouble();
			point.latlng = new LatLng(point.lat, point.lng);
			return point;
		}
	};
}
