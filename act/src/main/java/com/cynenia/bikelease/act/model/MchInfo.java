package com.cynenia.bikelease.act.model;

/**
 * channel is a String but mchType is an int. phone does not appear in the sample.
 */
public class MchInfo {


    /**
     * wxName : 微信名
     * descript100 : 商家描述
     * logo : url
     * channel : 0
     * url : url
     * mchType : 0
     * userDefinedTag : 停车点tag
     * marketingPicture : url
     * name : 商家名
     */

    public String wxName;
    public String descript100;
    public String phone;
    public String logo;
    public String channel;
    public String url;
    public int mchType;
    public String userDefinedTag;
    public String marketingPicture;
    public String name;
}
