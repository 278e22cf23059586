/*
 * Starts a reverse geocode for one point. It builds the option with that location, creates a fresh
 * GeoCoder for this single request and sends it, then registers the caller's listener on that
 * GeoCoder for the address result.
 */
package com.zensaren.baidu;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class BaiduUtils {

    public static void reverseGeoCode(LatLng ll, OnGetGeoCoderResultListener listener){
        ReverseGeoCodeOption reverseOption
                = new ReverseGeoCodeOption();
        reverseOption.location(ll);
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.reverseGeoCode(reverseOption);
        geoCoder.setOnGetGeoCodeResultListener(listener);
    }
}
