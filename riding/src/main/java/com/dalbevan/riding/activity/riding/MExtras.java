/*
 * Intent extra keys shared by the riding screens. RECODER is the key of the parcelable ride passed
 * to the finish screen.
 */
package com.dalbevan.riding.activity.riding;

public interface MExtras {
	/* 通用 */
	String RECODER = "recoder";
	String LOCATION = "location";
	String TIME = "time";
	String ISSAVE = "isSave";

	/* 位置 */
	String LAT = "lat";
	String LON = "lon";
}
