/*
 * Mutable holder of ten order fields, all text, with no checks or defaults; values are kept
 * exactly as set, amounts and dates included.
 */
package com.zenbevio.pay.utils;

/**
 * A Lianlian order. BaseHelper serialises it by its getters: getNo_order() gives "no_order".
 */
public class PayOrder {
    /**
     * Each field stays null until set, and BaseHelper leaves null and empty values out, so an
     * unset field is absent from its output rather than empty.
     */
    private String busi_partner, dt_order, info_order, money_order, name_goods, no_order, notify_url, oid_partner, sign_type, sign;

    public String getBusi_partner() { return busi_partner; }
    public void setBusi_partner(String busi_partner) { this.busi_partner = busi_partner; }
    public String getDt_order() { return dt_order; }
    public void setDt_order(String dt_order) { this.dt_order = dt_order; }
    public String getInfo_order() { return info_order; }
    public void setInfo_order(String info_order) { this.info_order = info_order; }
    public String getMoney_order() { return money_order; }
    public void setMoney_order(String money_order) { this.money_order = money_order; }
    public String getName_goods() { return name_goods; }
    public void setName_goods(String name_goods) { this.name_goods = name_goods; }
    public String getNo_order() { return no_order; }
    public void setNo_order(String no_order) { this.no_order = no_order; }
    public String getNotify_url() { return notify_url; }
    public void setNotify_url(String notify_url) { this.notify_url = notify_url; }
    public String getOid_partner() { return oid_partner; }
    public void setOid_partner(String oid_partner) { this.oid_partner = oid_partner; }
    public String getSign_type() { return sign_type; }
    public void setSign_type(String sign_type) { this.sign_type = sign_type; }
    /**
     * getSign is read like every other getter, so once set, sign appears in sortParam and
     * toJSONString output too.
     */
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
}
