/*
 * Holds the marker-type keys, plus the static API key and the two geotable ids that MapFragment's
 * cloud searches read.
 */
package com.zensaren.baidu;

public class BaiduConstants {

    public final static String MARK_TYPE = "mark_type";
    public final static String MARK_TYPE_BIKE = "bike";
    public final static String MARK_TYPE_STATION = "station";

    public static String ak;

    public static int sTableId;
    public static int slTableId;
}
