/*
 * Plain holder for a city name and the sort key used for grouping.
 */
package com.zensaren.widget.utils;

public class City {
    public String cityName;
    public String nameSort;
    @Override
    public String toString() {
        return cityName;
    }
}
