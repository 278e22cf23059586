/*
 * An OverlayManager that draws a walking route through routeOptions in its own colour; setData has
 * to come before addToMap, because getOverlayOptions reads the line.
 */
package com.zensaren.baidu.map.route.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

/**
 * 步行路线覆盖层: the walking route as a blue line.
 */
public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine line;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
        this.line = line;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        // Reads the line on every call, so setData followed by addToMap redraws the new walk.
        return routeOptions(line, 0xAA1565C0);
    }
}
