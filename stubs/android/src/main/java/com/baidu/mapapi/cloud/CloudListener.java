// Stand-in for the Baidu map SDK's LBS-cloud search listener.
package com.baidu.mapapi.cloud;

/**
 * The riding app's listener, written for the older SDK, has no reverse-geocoding callback, so that one does
 * nothing unless overridden.
 */
public interface CloudListener {

	void onGetSearchResult(CloudSearchResult result, int error);

	void onGetDetailSearchResult(DetailSearchResult result, int error);

	default void onGetCloudRgcResult(CloudRgcResult result, int error) {
	}
}
