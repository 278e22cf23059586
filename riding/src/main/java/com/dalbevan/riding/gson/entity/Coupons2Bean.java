/*
 * Response whose res is a single CouponsBean.Coupons rather than the list that CouponsBean
 * carries.
 */
package com.dalbevan.riding.gson.entity;

public class Coupons2Bean extends BaseBean {


    public Coupons2Bean() {

    }

    private static final long serialVersionUID = -2354616354190245978L;
    public CouponsBean.Coupons res;
}
