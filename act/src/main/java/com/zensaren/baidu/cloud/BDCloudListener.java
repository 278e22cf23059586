/*
 * Receives Baidu cloud-search callbacks for a map. A search result that succeeds fills the
 * attached CloudOverlay with the returned POIs and draws them. Every callback, whatever its error
 * code, then tells the optional loading listener that the request has finished. The overlay and
 * the loading listener are both set after construction, so a result that arrives before
 * setCloudOverlay is not drawn.
 */
package com.zensaren.baidu.cloud;

import com.baidu.mapapi.cloud.CloudListener;
import com.baidu.mapapi.cloud.CloudRgcResult;
import com.baidu.mapapi.cloud.CloudSearchResult;
import com.baidu.mapapi.cloud.DetailSearchResult;
import com.baidu.mapapi.map.BaiduMap;
import com.zensaren.baidu.map.overlay.CloudOverlay;

public class BDCloudListener implements CloudListener {

    final String TAG = "BDCloudListener";

    public OnCloudLoadingListener onCloudLoadingListener;
    BaiduMap baiduMap;
    CloudOverlay cloudOverlay;

    public BDCloudListener(BaiduMap map) {
        baiduMap = map;
    }

    /**
     * 检索结果回调
     */
    @Override
    public void onGetSearchResult(CloudSearchResult result, int error) {
        // Error code 0 means success. On any other code the overlay is left as it was, but the
        // loading listener still receives complete.
        if (cloudOverlay!=null && error == 0) {
            cloudOverlay.setData(result.poiList);
            cloudOverlay.addToMap();
        }
        if (onCloudLoadingListener!=null) {
            onCloudLoadingListener.complete();
        }
    }

    /**
     * poi详情回调
     */
    @Override
    public void onGetDetailSearchResult(DetailSearchResult result, int error) {
        if (onCloudLoadingListener!=null) {
            onCloudLoadingListener.complete();
        }
    }

    /**
     * 逆地理编码获取geo结果回调
     */
    @Override
    public void onGetCloudRgcResult(CloudRgcResult result, int error) {
        if (onCloudLoadingListener!=null) {
            onCloudLoadingListener.complete();
        }
    }

    public CloudOverlay getCloudOverlay() {
        return cloudOverlay;
    }

    public void setCloudOverlay(CloudOverlay cloudOverlay) {
        this.cloudOverlay = cloudOverlay;
    }
}
