/*
 * Station id with a list of coordinate points, each carrying a customNum.
 */
package com.cynenia.bikelease.act.model;

import java.util.ArrayList;

public class StationRange {

    public String sid;

    public ArrayList<Ranges> ranges;

    public static class Ranges {

        public int customNum;
        public double latitude;
        public double longitude;
    }
}
