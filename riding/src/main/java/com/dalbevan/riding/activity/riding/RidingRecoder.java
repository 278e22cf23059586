/*
 * Holds one ride's state and statistics, including its recorded points, and converts it to and
 * from other forms. getRidingLocusJson writes the points as JSON, and makeLocations with
 * makeLocation turns that JSON back into a point list. writeToParcel and CREATOR pass the record
 * through an Android Parcel, toString builds a readable summary, and createRecodeID derives an ID
 * from totalTime, starTime and mileage, so those should be set before it runs.
 */
package com.dalbevan.riding.activity.riding;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.dalbevan.riding.util.AppUtil;
import com.dalbevan.riding.util.Timer;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 骑行纪录信息
 */
public class RidingRecoder implements Parcelable {

    /**
     * 骑行状态
     */
    public int state = 1;
    /**
     * 骑行点集合
     */
    public ArrayList<MGeopoint> locs = new ArrayList<>();
    public long integral;
    /**
     * 总里程（实际距离）
     */
    public double mileage = 0;
    /**
     * 总有效里程（修正距离）
     */
    public double valid_distance;
    /**
     * 最新速度
     */
    public double speed = 0;
    /**
     * 最大速度
     */
    public double maxSpeed = 0;
    /**
     * 平均速度
     */
    public double avgSpeed = 0;
    /**
     * 计时器 - 活动时间
     */
    public long time = 0;
    /**
     * 计时器 - 总历时（包含暂停时长）
     */
    public long totalTime = 0;
    /**
     * 计时器 - 开始时间
     */
    public String starTime;
    /**
     * 计时器 - 结束时间
     */
    public String endTime;
    /**
     * 消耗卡路里
     */
    public double cal;
    /**
     * 骑行纪录ID
     */
    public String recodeID;

    /**
     * 清除记录信息
     */
    public void clear() {
        // Only these fields are reset; state, time, totalTime, valid_distance, avgSpeed and
        // integral keep their values.
        locs.clear();
        speed = 0;
        mileage = 0;
        starTime = null;
        endTime = null;
        recodeID = null;
        maxSpeed = 0;
        cal = 0;
    }

    public String getRidingLocusJson() throws JSONException {
        JSONArray ja = new JSONArray();
        for (MGeopoint p : locs) {
            // Each point as its [lat, lng, time, speed] array, which makeLocation reads back.
            ja.put(new JSONArray(p.toString()));
            Log.e("RidingRecoder", p.toString());
        }
        JSONObject jo = new JSONObject();
        // The array sits under the key "list", which is the key makeLocations reads.
        jo.put("list", ja);

        return jo.toString();
    }

    /**
     * 获取骑行纪录的骑行点集合
     *
     * @throws JSONException
     */
    public ArrayList<MGeopoint> makeLocations(String content) throws JSONException {
        // This local list shadows the field, so the parsed points are only returned and this
        // object's locs stays unchanged.
        ArrayList<MGeopoint> locs = new ArrayList<MGeopoint>();
        // Throws JSONException when content is not an object holding a "list" array.
        JSONArray ja = new JSONObject(content).getJSONArray("list");
        int len = ja.length();
        for (int i = 0; i < len; i++) {
            MGeopoint loc = makeLocation(ja.getJSONArray(i));
            locs.add(loc);
        }
        return locs;
    }

    /**
     * 获取骑行纪录的骑行点集合的单个骑行点
     *
     * @throws JSONException
     */
    public MGeopoint makeLocation(JSONArray ja) throws JSONException {
        // Elements 0 and 1 go to the MGeopoint constructor, element 2 is the time string and
        // element 3 the speed; an array shorter than four throws JSONException.
        MGeopoint loc = new MGeopoint(ja.getDouble(0), ja.getDouble(1));
        loc.time = ja.getString(2);
        loc.speed = ja.getDouble(3);
        return loc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read back in write order, so this sequence must match createFromParcel
        // exactly; a new field has to go in the same position in both.
        dest.writeDouble(mileage);
        dest.writeDouble(valid_distance);
        dest.writeDouble(speed);
        dest.writeDouble(maxSpeed);
        dest.writeString(starTime);
        dest.writeString(endTime);
        dest.writeString(recodeID);
        dest.writeLong(time);
        dest.writeLong(totalTime);
        dest.writeDouble(cal);
        dest.writeInt(state);
        // Read back with readArrayList using MGeopoint's class loader.
        dest.writeList(locs);
    }

    public static final Creator<RidingRecoder> CREATOR = new Creator<RidingRecoder>() {

        @Override
        public RidingRecoder createFromParcel(Parcel source) {
            RidingRecoder rr = new RidingRecoder();
            rr.mileage = source.readDouble();
            rr.valid_distance = source.readDouble();
            rr.speed = source.readDouble();
            rr.maxSpeed = source.readDouble();
            rr.starTime = source.readString();
            rr.endTime = source.readString();
            rr.recodeID = source.readString();
            rr.time = source.readLong();
            rr.totalTime = source.readLong();
            rr.cal = source.readDouble();
            rr.state = source.readInt();
            // The class loader lets the Parcel recreate the MGeopoint items in the list.
            rr.locs = source.readArrayList(MGeopoint.class.getClassLoader());
            return rr;
        }

        @Override
        public RidingRecoder[] newArray(int size) {
            return new RidingRecoder[size];
        }
    };

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("本次骑行总里程:");
        // Mileage is treated as metres and divided by 1000 for kilometres, e.g. 12345 becomes
        // 12.345 before formatting.
        sb.append(AppUtil.doubleFormat((mileage / 1000)) + "KM,");
        sb.append("骑行时间:" + Timer.getTime(time) + ",");
        // The time > 0 check avoids dividing by zero, so a ride with no active time reports a
        // speed of 0.
        sb.append("平均速度:" + AppUtil.getSpeen2(time > 0 ? (mileage / time) : 0) + "KM/H");
        sb.append("消耗卡路里:" + cal);
        return sb.toString();
    }

    @SuppressLint("DefaultLocale")
    public void createRecodeID() {
        // 生成骑行纪录唯一标识
        StringBuffer b = new StringBuffer();
        // The hash input is totalTime, starTime and formatted mileage joined by commas, e.g.
        // totalTime 3600 starts it with "3600,"; a null starTime appends "null", and equal inputs
        // give the same ID.
        b.append(totalTime + ",");
        b.append(starTime + ",");
        b.append(AppUtil.doubleFormat(mileage));
        try {
            Log.i("RidingRecoder", "StringBuffer -> " + b.toString());
            recodeID = AppUtil.getMD5String(b.toString()).toLowerCase();
            Log.i("RidingRecoder", "recodeID -> " + recodeID);
        } catch (IOException e) {
            e.printStackTrace();
            // If hashing throws IOException, the current time in milliseconds becomes the ID, so
            // recodeID is set either way.
            recodeID = String.valueOf(System.currentTimeMillis());
        }
    }

}
