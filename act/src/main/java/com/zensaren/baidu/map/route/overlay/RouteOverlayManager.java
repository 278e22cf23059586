/*
 * A static slot holding the one route overlay, so any screen can take it off the map with
 * removeFromMap.
 */
package com.zensaren.baidu.map.route.overlay;

/**
 * Holds the one route drawn on the map, so a new route or a search can take it off first.
 */
public class RouteOverlayManager {

    private static OverlayManager route;

    public static void cache(OverlayManager overlay) {
        // Only swaps the reference; a route cached earlier stays drawn unless removeFromMap ran
        // before.
        route = overlay;
    }

    public static void removeFromMap() {
        if (route != null) {
            route.removeFromMap();
            // Cleared after removal, so a second call does nothing.
            route = null;
        }
    }
}
