/*
 * Row model for one trip in the trip list, shown with trip_list_item: start and end times, station
 * names, user, coupon, fee and payment fields. Like the other list rows, it reports view type 0.
 */
package com.cynenia.bikelease.act.model;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.adapter.ILayoutId;

public class TripRecord implements ILayoutId{


    /**
     state(支付状态)
     0：未支付
     1：已支付
     uid:用户ID
     merchantId：商家ID
     afterRentFee:后计费
     tradeType:支付类型 0：支付宝；1：微信
     */
    public String et;
    public String st;
    public String username;
    public int tradeType;
    public String merchantId;
    public String desc;
    public String bid;
    public String phone;
    public String sname;
    public String uid;
    public String seqid;
    public int cmd;
    public int gscore;
    public int couponId;
    public int couponType;
    public String buyUrl;

    /**
     * afterRentFee and cost are doubles, while deposit and couponAmount are ints.
     */
    public double afterRentFee;
    public int commentFlag;
    public int deposit;
    public int state;
    public String rtsname;
    public double cost;



    public int couponAmount;
    public String unit;

    @Override
    public int getLayoutId() {
        return R.layout.trip_list_item;
    }

    @Override
    public int getViewTpye() {
        return 0;
    }
}
