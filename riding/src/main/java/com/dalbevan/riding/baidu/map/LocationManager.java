/*
 * Wraps a LocationClient. The constructor registers the given listener and applies one set of
 * options, and start, stop and requestLocation forward to the client. The class also holds a
 * MyLocationConfiguration in following mode for the map's own-location layer. onDestory
 * unregisters the listener, stops the client and drops it, and the other methods cannot be used
 * after that.
 */
package com.dalbevan.riding.baidu.map;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.cynenia.bikelease.activity.R;

public class LocationManager {

	public BitmapDescriptor mark = null;
	public MyLocationConfiguration.LocationMode mode;
	BDLocationListener listener;
	public static LocationClientOption.LocationMode locationMode;
	public static final LocationClientOption.LocationMode HIGHT_ACCURACY = LocationClientOption.LocationMode.Hight_Accuracy;
	public static final LocationClientOption.LocationMode BATTERY_SAVING = LocationClientOption.LocationMode.Battery_Saving;
	public static final LocationClientOption.LocationMode GPS_SENSORS = LocationClientOption.LocationMode.Device_Sensors;
	public MyLocationConfiguration config;
	public LocationClient client;
	public LocationClientOption option;
	/**
	 * Interval of 3000 milliseconds between fixes. The constructor reads it once, so changing it
	 * later does not alter the option already applied.
	 */
	public int scanSpan = 3000;

	public LocationManager(BDLocationListener listener, Context ctx,
			boolean isAccurracy, LocationClientOption.LocationMode lm) {
		this.listener = listener;
		mode = MyLocationConfiguration.LocationMode.FOLLOWING;
		// Built while mark is still null. setMode and setConfig only replace fields, so calling
		// setMode alone does not change this config.
		config = new MyLocationConfiguration(mode, true, mark);
		client = new LocationClient(ctx);
		client.registerLocationListener(listener);
		// 设置定位参数
		option = new LocationClientOption();
		option.setOpenGps(true); // 打开GPS
		option.setCoorType("bd09ll"); // 返回百度经纬度坐标
		option.setScanSpan(scanSpan); // 定位请求时间周期
		// Addresses are requested only when isAccurracy is true.
		option.setIsNeedAddress(isAccurracy); // 是否返回地址
		option.setLocationMode(lm); // 设置定位模式
		option.setNeedDeviceDirect(true);
		option.setProdName(ctx.getString(R.string.app_name));
		client.setLocOption(option);
	}

	public LocationManager(BDLocationListener listener, Context ctx) {
		// Defaults to requesting addresses in high accuracy mode.
		this(listener, ctx, true, HIGHT_ACCURACY);
	}

	public MyLocationConfiguration.LocationMode getMode() {
		return mode;
	}

	public void setMode(MyLocationConfiguration.LocationMode mode) {
		this.mode = mode;
	}

	public MyLocationConfiguration getConfig() {
		return config;
	}

	public void setConfig(MyLocationConfiguration config) {
		this.config = config;
	}

	public void start() {
		// Guarded so a client that is already running is not started twice.
		if (!client.isStarted())
			client.start();
	}

	public void stop() {
		client.stop();
	}

	public void requestLocation() {
		client.requestLocation();
	}

	public void onDestory() {
		client.unRegisterLocationListener(listener);
		if (client.isStarted()) {
			client.stop();
		}
		// With client null, any later call to start, stop, requestLocation or onDestory throws
		// NullPointerException.
		client = null;
	}
}
