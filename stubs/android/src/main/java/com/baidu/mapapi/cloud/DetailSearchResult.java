// Stand-in for the Baidu map SDK's DetailSearchResult (the apps start no detail search).
package com.baidu.mapapi.cloud;

public class DetailSearchResult {
}
