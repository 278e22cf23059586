/*
 * A subclass supplies overlay options, and addToMap turns them into live overlays it keeps in a
 * list, so removeFromMap can take exactly those off again. routeOptions is the shared helper that
 * turns a route's steps into one polyline option.
 */
package com.zensaren.baidu.map.route.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a subclass's overlays on a map as one group and takes them off again.
 */
public abstract class OverlayManager {

    protected final BaiduMap baiduMap;
    /**
     * Holds the overlays that addOverlay returned, since only these handles can remove them.
     */
    private final List<Overlay> overlays = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * Replaces the group's overlays on the map with those getOverlayOptions gives now.
     */
    public void addToMap() {
        // Removing first means calling addToMap twice leaves one set on the map, not two.
        removeFromMap();
        for (OverlayOptions options : getOverlayOptions()) {
            overlays.add(baiduMap.addOverlay(options));
        }
    }

    public void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        // Emptied after removing, so a second removeFromMap does nothing.
        overlays.clear();
    }

    /**
     * One line in the given colour through the points of every step of the route.
     */
    protected static List<OverlayOptions> routeOptions(RouteLine<? extends RouteStep> line, int color) {
        List<LatLng> points = new ArrayList<>();
        for (RouteStep step : line.getAllStep()) {
            // Way points are joined in step order, so the line runs from the first step to the
            // last; a route without steps gives an empty point list.
            points.addAll(step.getWayPoints());
        }
        List<OverlayOptions> options = new ArrayList<>();
        options.add(new PolylineOptions().color(color).width(10).points(points));
        return options;
    }
}
