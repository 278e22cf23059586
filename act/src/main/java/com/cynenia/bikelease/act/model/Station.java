/*
 * Station record with coordinates and pew counts by state. It only holds data, so nothing here
 * relates the separate counts to pewCount.
 */
package com.cynenia.bikelease.act.model;

public class Station {

    public int state;
    public String mname;
    public double longitude;
    public double latitude;
    public String address;
    public String sid;
    public int pewCount;
    public int shareState;
    public int rentPewCount;
    public String mid;
    public String sname;
    public int freePewCount;
    public int parkingPewCount;
    public int unsharedPewCount;
    public int avaliableBikesCount;
    public int outLinePewCount;
    public String parkPriceId;
    public String parkPriceDesc;
    public int parkPewCount;

}
