/*
 * Callback with no arguments, invoked to ask for a location fix.
 */
package com.zensaren.baidu.map.location;

/**
 * 请求定位的监听
 */

public interface OnRequestLocationListener {

	void location();
}
