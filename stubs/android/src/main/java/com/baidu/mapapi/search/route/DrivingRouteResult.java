// Stand-in for the Baidu map SDK's DrivingRouteResult: the apps draw no such route, so it only tells the outcome.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
