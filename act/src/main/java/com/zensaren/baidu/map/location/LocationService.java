/*
 * The constructor turns on the map's my-location layer, registers this object with a new
 * LocationClient and sets its options; start and stop switch updates on and off, and distory also
 * unregisters. Every fix then goes through onReceiveLocation, which updates the map before the
 * forwarding listener hears of it.
 */
package com.zensaren.baidu.map.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 定位服务: runs a LocationClient in Baidu coordinates, shows each fix as the map's my-location,
 * keeps it in llMyLocation, centres the map on it while isFirstLoc is set, and passes it on to the
 * listener.
 */
public class LocationService implements BDLocationListener {

    /**
     * The last fix, null until the first one.
     */
    public LatLng llMyLocation;

    /**
     * Set, the next fix centres the map; it is cleared by that fix.
     */
    public boolean isFirstLoc = true;

    private final BaiduMap baiduMap;
    private final LocationClient client;
    /**
     * Only one listener is kept; a later setListener replaces it, and null stops the forwarding.
     */
    private BDLocationListener listener;

    public LocationService(BaiduMap baiduMap, Context ctx) {
        this.baiduMap = baiduMap;
        // Without this the map ignores the location data set in onReceiveLocation.
        baiduMap.setMyLocationEnabled(true);
        client = new LocationClient(ctx);
        // Registered before any start, so the first fix already lands here.
        client.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 返回百度经纬度坐标
        option.setCoorType("bd09ll");
        option.setScanSpan(3000);
        client.setLocOption(option);
    }

    public void setListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    public void distory() {
        // Unregistering first means no fix reaches this object once distory has run.
        client.unRegisterLocationListener(this);
        client.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        llMyLocation = new LatLng(location.getLatitude(), location.getLongitude());
        // The fix's radius becomes the accuracy shown around the point.
        baiduMap.setMyLocationData(new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build());
        // Clearing the flag here means only this fix recentres the map; setting isFirstLoc back to
        // true makes the next fix recentre it again.
        if (isFirstLoc) {
            isFirstLoc = false;
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(llMyLocation).zoom(15.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        // Forwarded last, so the listener can already read this same fix from llMyLocation.
        if (listener != null) {
            listener.onReceiveLocation(location);
        }
    }
}
