/*
 * Shows a text popup above a tapped map marker. Each showInfoWindow call builds a fresh styled
 * TextView and sets the marker's title on it. It then lifts the anchor point above the marker on
 * screen and hands the view, that point and the click listener to the map as an InfoWindow.
 */
package com.dalbevan.riding.baidu.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.cynenia.bikelease.activity.R;

public class InfoWindowManager {

	Context ctx;
	TextView popuView;
	int dip5;
	public Marker mark;
	InfoWindow.OnInfoWindowClickListener listener;
	BaiduMap map;
	InfoWindow infoWindow;

	public InfoWindowManager(Context c, InfoWindow.OnInfoWindowClickListener l, BaiduMap map) {
		listener = l;
		this.map = map;
		ctx = c;
		// getDimension returns pixels, and the int cast drops any fraction.
		dip5 = (int) ctx.getResources().getDimension(R.dimen.dip5);
		cleatePopuView(ctx);
	}

	protected void cleatePopuView(Context c) {
		popuView = new TextView(c);
		popuView.setBackgroundResource(R.drawable.fillent_white3);
		popuView.setPadding(dip5, dip5 / 2, dip5, dip5 / 2);
		popuView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_right, 0);
		popuView.setCompoundDrawablePadding(dip5);
		popuView.setTextColor(Color.BLACK);
	}

	public void showInfoWindow(Marker mark) {
		cleatePopuView(ctx);
		// Public so other code can read which marker the current window belongs to.
		this.mark = mark;
		LatLng ll = mark.getPosition();
		// A marker with no title shows the fixed fallback label.
		String name = mark.getTitle() == null ? "未知站点" : mark.getTitle();
		popuView.setText(name);
		Point point = map.getProjection().toScreenLocation(ll);
		// Moves the anchor up by ten times dip5 in screen pixels, 100 pixels when dip5 is 10.
		// Converting back to a LatLng keeps the window above the marker at the current zoom.
		point.y -= dip5 * 10;
		ll = map.getProjection().fromScreenLocation(point);
		infoWindow = new InfoWindow(popuView, ll, listener);
		map.showInfoWindow(infoWindow);
	}
}
