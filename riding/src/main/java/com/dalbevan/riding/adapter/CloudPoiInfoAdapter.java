/*
 * Lists cloud points of interest, each row showing a status icon, the title and a distance text.
 * getView recycles rows through a ViewHolder kept in the tag, and the distance text comes from
 * distance(CloudPoiInfo), which prefers the distance carried by the point and otherwise measures
 * from the caller-set myLocation.
 */
package com.dalbevan.riding.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cynenia.bikelease.activity.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CloudPoiInfoAdapter extends MBaseAdapter<CloudPoiInfo> {
    /**
     * Set by the caller; while it is null, rows without their own distance show the
     * unknown-distance text.
     */
    public LatLng myLocation;

    public CloudPoiInfoAdapter(ArrayList<CloudPoiInfo> dl, Context ctx) {
        super(dl, ctx);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.simple_item2, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.tvLeft = (TextView) convertView.findViewById(R.id.tv_left);
            holder.tvTextview1 = (TextView) convertView.findViewById(R.id.textView1);
            holder.tvTextview2 = (TextView) convertView.findViewById(R.id.textView2);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CloudPoiInfo poi = getItem(position);

        holder.tvLeft.setBackgroundResource(getMarkId(poi));
        holder.tvTextview1.setText(poi.title);
        holder.tvTextview2.setText(distance(poi));

        return convertView;
    }

    final class ViewHolder {
        public TextView tvLeft;
        public TextView tvTextview1;
        public TextView tvTextview2;
    }

    /**
     * Measures the straight-line distance in meters from the point to myLocation with DistanceUtil
     * and formats it like distance(double); with no location it returns the unknown-distance text.
     */
    protected String distance(double lati, double longti) {
        String sDiatance;

        if (myLocation == null) {
            sDiatance = "距离未知";
        } else {
            LatLng temp = new LatLng(lati, longti);
            double distance = DistanceUtil.getDistance(temp, myLocation);
            DecimalFormat df = new DecimalFormat("0.0");
            // Above 1000 meters the value is shown in kilometers with one decimal, so 1534 becomes
            // "1.5 km", while 1000 itself stays "1000.0 m".
            if (distance > 1000) {
                sDiatance = df.format(distance / 1000) + " km";
            } else {
                sDiatance = df.format(distance) + " m";
            }
        }
        return sDiatance;
    }

    protected String distance(double distance) {
        String sDiatance;

        DecimalFormat df = new DecimalFormat("0.0");
        if (distance > 1000) {
            sDiatance = df.format(distance / 1000) + " km";
        } else {
            sDiatance = df.format(distance) + " m";
        }

        return sDiatance;
    }

    /**
     * A zero distance is taken as not supplied, so the point's coordinates are measured instead.
     */
    protected String distance(CloudPoiInfo poi) {
        return poi.distance != 0 ? distance(poi.distance) : distance(poi.latitude, poi.longitude);
    }

    public String getType(int posintion) {
        CloudPoiInfo info = getItem(posintion);
        return getType(info);
    }

    /**
     * Returns the text form of whatever is stored under the station_type extra.
     */
    public String getType(CloudPoiInfo info) {
        return String.valueOf(info.extras.get("station_type"));
    }

    /**
     * Every point gets the same enabled icon.
     */
    protected int getMarkId(CloudPoiInfo info) {
        int unknownMark = R.drawable.icon_state_unknow;
        return R.drawable.icon_state_enable;
    }
}
