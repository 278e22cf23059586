/*
 * Result of a rent request. stime starts as the object's creation time until overwritten.
 * accountInfo holds the nested RentFailResult.
 */
package com.cynenia.bikelease.act.model;

import java.util.Date;

public class RentResult {


    public String bid;
    public Date stime = new Date();
    public String rsid;
    public String prdesc;
    public double deposit;
    public String rmid;

    /**
     seqid:      用户支付租车费用流水号
     rent_need_admin: 是否需要找管理员 1：是， 0：否
     */
    public String key;
    public String nid;
    public int rt;
    public String seqid;
    public String lock_passwd;
    public int rent_need_admin;
    public RentFailResult accountInfo;

}
