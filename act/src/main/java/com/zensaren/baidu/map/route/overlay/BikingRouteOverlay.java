/*
 * An OverlayManager whose one overlay is the route line from routeOptions in its own fixed colour;
 * setData must run before addToMap, since getOverlayOptions reads the line.
 */
package com.zensaren.baidu.map.route.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.BikingRouteLine;

import java.util.List;

/**
 * 骑行路线覆盖层: the biking route as a green line.
 */
public class BikingRouteOverlay extends OverlayManager {

    private BikingRouteLine line;

    public BikingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(BikingRouteLine line) {
        this.line = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // The line is read each time this is called, so setData followed by addToMap redraws the
        // new route.
        return routeOptions(line, 0xAA2E7D32);
    }
}
