/*
 * Public fields for a rentable unit's record: identity, lock, station, owner and pricing data.
 * Nothing here computes or checks values. Pricing is split between the double fields unitPrice and
 * deposit and the int fields unitTime, freeTime and discount.
 */
package com.cynenia.bikelease.act.model;

public class DeviceInfo {
    public String bid;
    public String seqid;
    public String sname;
    public String key;
    public String mname;
    public double deposit;
    public String lock_code;
    public String nname;
    public String prdesc;
    public String lock_name;
    public String mid;
    public String sid;
    public String renter;
    public double unitPrice;
    public String nid;
    public int state;
    public String costTemplate;


    /**
     * unitTime : 60
     * freeTime : 0
     * userFlag : 4
     * ruleCode : R01
     * discount : 1
     */

    public String ownerCode;
    public int unitTime;
    public int freeTime;
    public int userFlag;
    public String bikeName;
    public String ruleCode;
    public int discount;
    public String productUrl;
    public String originalRentDesc;
    public String shareType;
    public String shortDesc;
}
