/*
 * Wraps a CloudPoiInfo result so it can act as a search list item and be passed between Android
 * components as a Parcelable. The copy constructor takes its fields from a CloudPoiInfo. The
 * layout methods point the adapter at the search item layout. writeToParcel and the Parcel
 * constructor serialize the same fields in the same order.
 */
package com.cynenia.bikelease.act.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.cloud.CloudPoiInfo;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.adapter.ILayoutId;

import java.util.HashMap;

public class BDCloudStationInfo extends CloudPoiInfo implements ILayoutId, Parcelable {

    /**
     * Copies field by field; extras and the other object fields are assigned by reference, so they
     * are shared with info, not duplicated.
     */
    public BDCloudStationInfo(CloudPoiInfo info) {
        this.uid = info.uid;
        this.geotableId = info.geotableId;
        this.title = info.title;
        this.address = info.address;
        this.province = info.province;
        this.city = info.city;
        this.district = info.district;
        this.latitude = info.latitude;
        this.longitude = info.longitude;
        this.direction = info.direction;
        this.tags = info.tags;
        this.weight = info.weight;
        this.extras = info.extras;
    }


    @Override
    public int getLayoutId() {
        return R.layout.search_item;
    }

    @Override
    public int getViewTpye() {
        return TYPE_ITEM;
    }

    /**
     * The hash depends only on title, so two stations with the same title get the same hash code.
     */
    @Override
    public int hashCode() {
        return title.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor read for read (ints, strings, doubles,
        // then tags, distance, direction, weight and extras); swapping any two fields would
        // scramble the rebuilt object.
        dest.writeInt(this.uid);
        dest.writeInt(this.geotableId);
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.tags);
        dest.writeInt(this.distance);
        dest.writeString(this.direction);
        dest.writeInt(this.weight);
        dest.writeMap(this.extras);
    }

    protected BDCloudStationInfo(Parcel in) {
        this.uid = in.readInt();
        this.geotableId = in.readInt();
        this.title = in.readString();
        this.address = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.tags = in.readString();
        this.distance = in.readInt();
        this.direction = in.readString();
        this.weight = in.readInt();
        // Reads back the map that writeMap wrote, loading its values with the HashMap class
        // loader.
        this.extras = in.readHashMap(HashMap.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel; it delegates to
     * the protected constructor.
     */
    public static final Parcelable.Creator<BDCloudStationInfo> CREATOR = new Parcelable.Creator<BDCloudStationInfo>() {
        @Override
        public BDCloudStationInfo createFromParcel(Parcel source) {
            return new BDCloudStationInfo(source);
        }

        @Override
        public BDCloudStationInfo[] newArray(int size) {
            return new BDCloudStationInfo[size];
        }
    };
}
