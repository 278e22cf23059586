/*
 * Intent keys, two broadcast actions and integer message types shared by the riding recorder, plus
 * the start, record and finish lifecycle a recorder implements.
 */
package com.dalbevan.riding.activity.riding;

import com.baidu.location.BDLocation;

public interface IRidingRecoder {
	String EXTRA_TYPE = "type";
	String EXTRA_TIME = "time";
	String EXTRA_Parcelable = "Parcelable";
	/* 广播 */
	String EXTRAS = "opType";
	String ACTION_TRANSMISSION_C = "com.dalbevan.riding.act.riding.transmission.c";
	/**
	 * RecoderFragment listens on ACTION_TRANSMISSION_C and sends its commands on
	 * ACTION_TRANSMISSION_S.
	 */
	String ACTION_TRANSMISSION_S = "com.dalbevan.riding.act.riding.transmission.s";

	int TYPE_DELETE = 1;
	int TYPE_UPLOAD = 2;
	int TYPE_START = 3;
	int TYPE_PAUSE = 4;
	int TYPE_FINISH = 5;
	int TYPE_LOCATION = 6;
	int TYPE_RIDING = 7;
	int TYPE_BIND = 8;
	int TYPE_TIMER = 9;
	int TYPE_CHECK_LOCATION_SERVICE = 16;

	void start();

	boolean recoding(BDLocation location);

	void finish();

	void disposeRecoder(int type);

}
