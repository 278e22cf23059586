// Stand-in for the Baidu map SDK's CloudRgcResult (the apps start no cloud reverse geocoding).
package com.baidu.mapapi.cloud;

public class CloudRgcResult {
}
