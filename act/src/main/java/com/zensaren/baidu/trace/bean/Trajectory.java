/*
 * getLatLng builds a new LatLng from the two coordinates on each call, and compareTo orders points
 * by loc_time, earliest first.
 */
package com.zensaren.baidu.trace.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * One point of a ride track: where and when (seconds) it was recorded; points sort by time.
 */
public class Trajectory implements Comparable<Trajectory> {

    public double latitude;
    public double longitude;
    public long loc_time;

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public int compareTo(Trajectory another) {
        // Compares instead of subtracting, so a long difference can never overflow an int; for
        // example times 5 and 9 give -1, and equal times give 0.
        return loc_time < another.loc_time ? -1 : (loc_time == another.loc_time ? 0 : 1);
    }
}
