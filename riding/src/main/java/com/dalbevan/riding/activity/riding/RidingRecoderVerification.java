/*
 * Checks each new fix and folds it into a RidingRecoder, updating points, distance, speed, max
 * speed, average speed and calories. The last accepted point and its time are static and shared
 * across calls, so only one ride can be tracked at a time, and clear() must run between rides.
 */
package com.dalbevan.riding.activity.riding;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * 骑行纪录信息验证
 */
public class RidingRecoderVerification {

    final static String Tag = RidingRecoderVerification.class.getSimpleName();

    static MGeopoint oldPoint = null;
    static long oldTime = 0, newTime = 0;

    /**
     * 添加新点
     */
    public static boolean addNewPosition(RidingRecoder recoder, MGeopoint p) {

        // The first point is always stored. Later points over 15 m/s are rejected with false. A
        // zero-speed point only sets recoder.speed and is not stored, but still returns true, so
        // the UI is updated. Any other point is appended, and calories are worked out before this
        // point's distance is added to mileage.
        newTime = System.currentTimeMillis();
        if (recoder.locs.size() == 0) {
            recoder.locs.add(p);
            oldTime = newTime;
            oldPoint = p;
        } else {
            double speed = getSpeed(p);
            Log.i(Tag, "speed -> " + speed);
            if (speed > 15) { // 过滤超速点
                return false;
            } else {
                if (speed == 0) {
                    recoder.speed = speed;
                } else {

                    recoder.locs.add(p);
                    recoder.cal = getCal(recoder);

                    recoder.speed = speed;
                    recoder.maxSpeed = recoder.maxSpeed > recoder.speed ? recoder.maxSpeed : recoder.speed;
                    int size = recoder.locs.size();
                    MGeopoint lp = recoder.locs.get(size - 2);
                    recoder.mileage += getDistance(p.getLatlng(), lp.getLatlng());
                    // Meters per active second: for example, 300 m over 60 s gives 5.
                    recoder.avgSpeed = recoder.mileage / recoder.time;

                    oldPoint = p;
                    oldTime = newTime;
                    Log.i(Tag, "recoder.locs.size -> " + recoder.locs.size());
                }
            }
        }
        return true;
    }

    /**
     * 获取卡路里
     */
    static double getCal(RidingRecoder recoder) {

        // avspeed is meters per active second and selects a per-second multiplier. For example, 3
        // m/s over 600 s falls in the below-4.44 band and gives 0.068*600 = 40.8. With time 0 the
        // result is always 0, because every band multiplies by time.
        long time = recoder.time;

        double avspeed = recoder.mileage / time;
        double kcal = 0;

        do {
            if (avspeed < 0.4) {
                break;
            }
            // 散步每小时
            if (avspeed < 1) {
                kcal = 0.02 * time;
                break;
            }

            if (avspeed < 2.5) {
                kcal = 0.048 * time;
                break;
            }

            // 休闲骑车每小时
            if (avspeed < 4.44) {
                kcal = 0.068 * time;
                break;
            }

            // 中速骑车每小时
            if (avspeed < 5.83) {
                kcal = 0.115 * time;
                break;
            }

            kcal = 0.182 * time;

        } while (false);

        return kcal;
    }

    /**
     * 计算两点之间距离
     */
    static double getDistance(LatLng n, LatLng l) {
        return DistanceUtil.getDistance(n, l);
    }

    /**
     * 获取当前点速度
     */
    static double getSpeed(MGeopoint p) {
        // A reported non-zero speed is used as is. Otherwise it is the distance to the last
        // accepted point over whole elapsed seconds, e.g. 40 m in 8 s gives 5. Gaps under one
        // second give td 0 and so speed 0. This relies on addNewPosition having set newTime first.
        double d;
        if (p.speed == 0 && oldPoint != null) {
            long td = ((newTime - oldTime) / 1000);// 秒
            d = td > 0 ? getDistance(p.getLatlng(), oldPoint.getLatlng()) / td : 0;
        } else {
            d = p.speed;
        }
        return d;
    }

    /**
     * 清除数据
     */
    public static void clear() {
        // Called from RecoderService.finish so the next ride starts with no previous point.
        oldTime = 0;
        newTime = 0;
        oldPoint = null;
    }

}
