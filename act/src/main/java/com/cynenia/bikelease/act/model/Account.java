/*
 * Account summary filled from the server. account is the only double; every other field is an int
 * count or flag, matching the sample values above.
 */
package com.cynenia.bikelease.act.model;

public class Account {


    /**
     * totalTimes : 3
     * totalNum : 1
     * totalAmount : 7
     * accountCount : 0
     * account : 39.8
     * greenPoints : 107
     * rentedBikes : 0
     * hasCyclingGroup : 0
     * parkedBikes : 0
     * sharedAssets : 0
     */

    public int totalTimes;
    public int totalNum;
    public int totalAmount;
    public int accountCount;
    public double account;
    public int greenPoints;
    public int rentedBikes;
    public int hasCyclingGroup;
    public int parkedBikes;
    public int sharedAssets;
}
