// Stand-in for the Baidu map SDK's MapPoi: a base-map label that was tapped (the plain map has none).
package com.baidu.mapapi.map;

public class MapPoi {
}
