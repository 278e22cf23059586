/*
 * Public fields only, unset until assigned; sorting the points uses Trajectory's time order.
 */
package com.zensaren.baidu.trace.bean;

import java.util.List;

/**
 * A ride track: its starting point and the points recorded along it.
 */
public class HistoryTrack {

    public Trajectory start_point;
    public List<Trajectory> points;
}
