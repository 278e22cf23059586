/*
 * Looks up a city's administrative code through the AMap district web service and stores it in
 * Constants. The request is asynchronous, so cityCode and provinceCode change only later, when a
 * string response arrives. Exceptions and stream responses are ignored.
 */
package com.cynenia.bikelease.act.even;

import android.util.Log;

import com.google.gson.Gson;
import com.zensaren.okhttp.OkHttpManager;
import com.zensaren.okhttp.tools.ICallBack;
import com.cynenia.bikelease.act.bean.City;
import com.cynenia.bikelease.act.util.Constants;

import java.io.InputStream;

public class CityCodeEvent {
    public void getCityCode(String cityName){
        String key = "YOUR_AMAP_KEY";
        String url = String.format("http://restapi.amap.com/v3/config/district?keywords=%s&subdistrict=0&key=%s",cityName, key);
        OkHttpManager.get(url,new ICallBack(){
            @Override
            public void onException(Exception e) {
            }
            @Override
            public void onResponse(InputStream stream) {
            }
            @Override
            public void onResponse(String result) {
                Log.i("CityCodeEvent",result);
                Gson gson = new Gson();
                City city = gson.fromJson(result,City.class);
                // Accepts only status "1", infocode "10000" and at least one district, then takes
                // the first match.
                if("1".equals(city.status) && "10000".equals(city.infocode) && city.districts.size()>0){
                    Constants.cityCode = city.districts.get(0).adcode;
                    // Keeps the first two characters of the city code and pads them with zeros;
                    // for example, 330100 gives 330000.
                    Constants.provinceCode = Constants.cityCode.substring(0,2)+"0000";
                }
            }
        });
    }
}
