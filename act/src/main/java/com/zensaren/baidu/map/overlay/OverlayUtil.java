/*
 * Turns cloud search POIs into map markers: build picks a station or bike icon by geotable, tags
 * the POI's extras with its type and copies them into the marker's Bundle through parser. recycle
 * releases the two icons shared by every marker this instance builds.
 */
package com.zensaren.baidu.map.overlay;

import android.os.Bundle;

import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zensaren.baidu.BaiduConstants;
import com.zensaren.baidu.R;

import java.util.Iterator;
import java.util.Map;

/**
 * OverlayUtil
 */

public class OverlayUtil
{


	private static final String TAG = "OverlayUtil";

	/**
	 * Loaded once per instance and shared by every marker of that kind it builds.
	 */
	private BitmapDescriptor bike_mark = BitmapDescriptorFactory.fromResource(R.drawable.qiqibike_2x);
	private BitmapDescriptor station_mark = BitmapDescriptorFactory.fromResource(R.drawable.zhandian_2x);


	public MarkerOptions build(CloudPoiInfo poi)
	{
		MarkerOptions marker = new MarkerOptions();
		marker.draggable(false);

		// Only POIs from the table BaiduConstants.sTableId become stations; every other table is
		// treated as a bike.
		if(poi.geotableId == BaiduConstants.sTableId)
		{
			marker.icon(station_mark);
			// Writes into the caller's POI extras, so the type tag reaches the marker's Bundle
			// under mark_type.
			poi.extras.put("mark_type", "station");
		}else{
			marker.icon(bike_mark);
			poi.extras.put("mark_type", "bike");
			// Bikes also carry their address into the Bundle; stations keep only what their extras
			// already held.
			poi.extras.put("address", poi.address);
		}

		marker.visible(true);
		marker.position(new LatLng(poi.latitude, poi.longitude));
		marker.title(poi.title);

		marker.extraInfo(parser(poi.extras));
		marker.perspective(true);
		return marker;
	}

	/**
	 * 将一系列可配置化属性设置到Bundle中，用于在 OverlayAdorn 中的Marker对象中，当Marker被选中时，
	 * 可以通过 marker.getExtraInfo() 方法获取通过该方法封装的Bundle对象
	 * @param extras 附加的属性
	 * @return Bundle对象
	 */
	protected static Bundle parser(Map<String, Object> extras){
		Bundle bundle = new Bundle();
		Iterator<Map.Entry<String, Object>> iterator = extras.entrySet().iterator();
		while(iterator.hasNext()){
			Map.Entry<String, Object> entry = iterator.next();

			// Every value is stored as a String: a number 3 becomes "3", a null value becomes the
			// text "null".
			bundle.putString(entry.getKey(), ""+entry.getValue());

		}
		return bundle;
	}


	public void recycle(){

		try{
			station_mark.recycle();
			station_mark = null;

			bike_mark.recycle();
			bike_mark = null;
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
