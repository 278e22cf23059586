/*
 * Groups a user's phone, region, id and registration details as strings for a risk report.
 */
package com.cynenia.bikelease.act.bean;

public class RiskItem {

    /**
     * Final and set to a constant, so every instance carries the same category code.
     */
    public final String frms_ware_category = "1014";
    //出行人手机号
    public String taxiguest_phone;
    //用户注册地省/直辖市
    public String taxi_no_province;
    //用户注册地市
    public String taxi_no_city;
    //用户标识(可唯一识别用户出行人手机账号)
    public String user_info_mercht_userno;
    //用户注册时间(yyyy-MM-dd HH:mm:ss)
    public String user_info_dt_register;
    //用户绑定的手机号
    public String user_info_bind_phone;
}
