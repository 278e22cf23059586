/*
 * Row model for a payment option list: getLayoutId gives pay_item and getViewTpye always 0.
 * checked holds the selection state and starts false.
 */
package com.cynenia.bikelease.act.model;

import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.adapter.ILayoutId;

public class PayItem implements ILayoutId{


    public PayItem(){}

    /**
     * The argument order puts sys before bank, unlike the field order, so swapping them at a call
     * site still compiles.
     */
    public PayItem(String name, String desc, String sys, String bank, int iconId) {
        this.name = name;
        this.desc = desc;
        this.bank = bank;
        this.sys = sys;
        this.iconId = iconId;
    }

    public String name;
    public String desc;
    public String bank;
    public String sys;
    public int iconId;
    public boolean checked=false;

    @Override
    public int getLayoutId() {
        return R.layout.pay_item;
    }

    @Override
    public int getViewTpye() {
        return 0;
    }
}
