/*
 * Row model for an ongoing rental, shown with renting_view_item. It carries lock data (name, code,
 * password, mac), station and fee fields. getViewTpye returns 0 for every instance.
 */
package com.cynenia.bikelease.act.model;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.adapter.ILayoutId;

public class RentingRecord implements ILayoutId {
    public String rentTime;
    /**
     * rent_fee is a double, while afterFee and deposit are ints.
     */
    public double rent_fee;
    public int afterFee;
    public String st;
    public String et;
    public String seqid;
    public String key;
    public String lock_name;
    public String lock_code;
    public String merchant_id;
    public String lock_passwd;
    public String lock_mac;
    public String buyUrl;
    public int cmd;
    public String desc;
    public int deposit;
    public int couponType;
    public int couponId;
    public String sname;
    public String sid;
    public String bid;
    @Override
    public int getLayoutId() {
        return R.layout.renting_view_item;
    }

    @Override
    public int getViewTpye() {
        return 0;
    }
}
