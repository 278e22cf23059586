/*
 * Wraps the Baidu CloudManager from getInstance to send geotable searches with a fixed API key and
 * a page size of 50. Each search builds its request object, sends it, logs the call's return
 * value, and then signals start to the optional loading listener. Results arrive later at
 * whichever CloudListener was last passed to init, and setCloudListener replaces that listener.
 * Because all instances draw on the same manager, they share one listener slot, so callers set
 * their listener again right before searching.
 */
package com.zensaren.baidu.cloud;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.cloud.BoundSearchInfo;
import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.cloud.LocalSearchInfo;
import com.baidu.mapapi.cloud.NearbySearchInfo;
import com.baidu.mapapi.model.LatLng;

public class BDCloudManager {

    final String TAG = "BDCloudManager";

    public OnCloudLoadingListener onCloudLoadingListener;

    private final CloudManager cloudManager;
    private final int pageSize;
    /**
     * Only ever set to 0, so the overloads that read this field always ask for the first page.
     */
    private int pageIndex;
    private final String ak;

    public BDCloudManager(CloudListener cloudListener, String ak) {
        cloudManager = CloudManager.getInstance();
        cloudManager.init(cloudListener);
        this.ak = ak;
        pageSize = 50;
        pageIndex = 0;
    }

    /**
     * Searches a fixed box on the first page, filtered by key. Its south-west corner is
     * (25.103759, 72.610079) and its north-east corner is (54.231895, 133.909872).
     */
    public void boundSearch(int tableId, String key) {
        LatLng sw = new LatLng(25.103759, 72.610079);
        LatLng ne = new LatLng(54.231895, 133.909872);
        boundSearch(sw, ne, tableId, 0, key);
    }

    public void boundSearch(LatLng sw, LatLng ne, int tableId) {
        boundSearch(sw, ne, tableId, 0);
    }

    public void boundSearch(LatLng sw, LatLng ne, int tableId, int pageIndex) {
        boundSearch(sw, ne, tableId, pageIndex, null);
    }

    public void boundSearch(LatLng sw, LatLng ne, int tableId, int pageIndex, String key) {
        // 范围检索，均采用左下-右上坐标
        StringBuffer bounds = new StringBuffer();
        // Bounds are sent as "swLng,swLat;neLng,neLat", with longitude first. For example, the
        // default box gives "72.610079,25.103759;133.909872,54.231895".
        bounds.append(sw.longitude);
        bounds.append(",");
        bounds.append(sw.latitude);
        bounds.append(";");
        bounds.append(ne.longitude);
        bounds.append(",");
        bounds.append(ne.latitude);

        BoundSearchInfo boundInfo = new BoundSearchInfo();
        boundInfo.ak = ak;
        boundInfo.geoTableId = tableId;
        boundInfo.pageSize = pageSize;
        boundInfo.pageIndex = pageIndex;
        boundInfo.bound = bounds.toString();
        // A null or empty key leaves q unset, so the search is not filtered by keyword.
        if (!TextUtils.isEmpty(key)) {
            boundInfo.q = key;
        }

        // The log records the value returned when the request is sent. The results themselves
        // arrive later through the CloudListener.
        Log.i(TAG, " boundSearch - " + cloudManager.boundSearch(boundInfo));

        // Start is signalled once the request has been handed off, not when it succeeds. The
        // matching complete comes from the CloudListener.
        if (onCloudLoadingListener!=null) {
            onCloudLoadingListener.start();
        }
    }

    public void nearbySearch(LatLng center, int radius, int tableId, int pageIndex) {
        StringBuffer location = new StringBuffer();
        location.append(center.longitude);
        location.append(",");
        location.append(center.latitude);

        NearbySearchInfo nearbyInfo = new NearbySearchInfo();
        nearbyInfo.ak = ak;
        nearbyInfo.geoTableId = tableId;
        nearbyInfo.pageSize = pageSize;
        nearbyInfo.pageIndex = pageIndex;
        nearbyInfo.location = location.toString();
        nearbyInfo.radius = radius;

        Log.i(TAG, " nearbySearch - " + cloudManager.nearbySearch(nearbyInfo));

        if (onCloudLoadingListener!=null) {
            onCloudLoadingListener.start();
        }
    }

    /**
     * Uses a radius of 5000 and the pageIndex field, which stays 0.
     */
    public void nearbySearch(LatLng center, int tableId) {
        nearbySearch(center, 5000, tableId, pageIndex);
    }


    /**
     * 本地检索
     *
     * @param key     检索key
     * @param region  城市
     * @param tableId 表
     */
    public void localSearch(String key, String region, int tableId) {
        LocalSearchInfo info = new LocalSearchInfo();
        info.ak = ak;
        info.geoTableId = tableId;
        info.q = key;
        info.region = region;
        info.pageSize = pageSize;
        info.pageIndex = pageIndex;
        Log.i(TAG, " localSearch - " + CloudManager.getInstance().localSearch(info));

        if (onCloudLoadingListener!=null) {
            onCloudLoadingListener.start();
        }
    }

    /**
     * Passes an empty key. Unlike boundSearch, localSearch assigns q even when it is empty.
     */
    public void localSearch(String region, int tableId) {
        localSearch("", region, tableId);
    }

    /**
     * Running init again swaps the CloudListener that receives the results of later searches.
     */
    public void setCloudListener(CloudListener cloudListener) {
        cloudManager.init(cloudListener);
    }

    public void destroy() {
        cloudManager.destroy();
    }


}
