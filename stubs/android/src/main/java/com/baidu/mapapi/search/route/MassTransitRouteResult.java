// Stand-in for the Baidu map SDK's MassTransitRouteResult: the apps draw no such route, so it only tells the outcome.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
