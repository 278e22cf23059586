/*
 * Map screen that outlines the ranges for the bid taken from the launching intent's "Extra_BID"
 * extra. onCreate closes the screen when that extra is empty. onActivityCreated posts the bid to
 * /station/range, and draw renders each returned StationRange as a filled polygon with a dotted
 * red outline, then animates the camera to fit its points.
 */
package com.cynenia.bikelease.act.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.JsonObject;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.bean.StationRangeBean;
import com.cynenia.bikelease.act.http.Retrofit;
import com.cynenia.bikelease.act.model.StationRange;
import com.cynenia.bikelease.act.util.BaseCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * 站点范围
 */
public class StationRangeFragment extends SupportMapFragment {
    String bid;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The value comes from the activity's intent, not from fragment arguments.
        bid = getActivity().getIntent().getStringExtra("Extra_BID");
        if(TextUtils.isEmpty(bid)){
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        queryRange();
    }

    private void queryRange(){
        HashMap<String ,String> params=new HashMap<>();
        params.put("bid",bid);
        // A failure reported by the server and a transport failure both close the screen. A reply
        // that comes after the screen was left is dropped.
        Retrofit.newInstance().post(params, "/station/range", new BaseCallBack<StationRangeBean>(StationRangeBean.class) {
            @Override
            public void onSuccess(StationRangeBean bean, Headers headers) {
                if (!isAdded()) {
                    return;
                }
                // bean.res is cast to a list of StationRange. Each range is drawn separately, and
                // every draw moves the camera, so the last range decides the final view.
                for (StationRange info:(List<StationRange>)bean.res){
                    draw(info);
                }
            }

            @Override
            public void onFail(StationRangeBean bean) {
                if (isAdded()) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (isAdded()) {
                    getActivity().finish();
                }
            }
        });
    }

    private void draw(StationRange stationRange){

        // The same point list feeds both the filled polygon and the dotted outline, so the two
        // line up exactly.
        PolygonOptions op=new PolygonOptions();
        PolylineOptions lines=new PolylineOptions();
        // The color is ARGB, so 0xFFFF0000 is opaque red.
        lines.color(0xFFFF0000);
        lines.dottedLine(true);
        ArrayList<LatLng> points=new ArrayList<>();

        ArrayList<StationRange.Ranges> ranges= stationRange.ranges;
        // The builder grows to include each vertex, so the resulting bounds frame the whole range.
        // For example, corners at latitudes 30.1 and 30.2 give bounds that span 30.1 to 30.2.
        LatLngBounds.Builder builder =new LatLngBounds.Builder();
        for(StationRange.Ranges r:ranges){
            LatLng latLng=new LatLng(r.latitude,r.longitude);
            points.add(latLng);
            builder.include(latLng);
        }
        op.points(points);
        lines.points(points);
        op.fillColor(getResources().getColor(R.color.colorRange));
        getBaiduMap().addOverlay(op);
        getBaiduMap().addOverlay(lines);
        LatLngBounds bounds = builder.build();
        MapStatusUpdate status= MapStatusUpdateFactory.newLatLngBounds(bounds);
        getBaiduMap().animateMapStatus(status);
    }
}
