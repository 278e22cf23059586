/*
 * Holds a trade's sequence id, trade id and trade time as strings.
 */
package com.cynenia.bikelease.act.model;

public class Order {
    public String seqid;
    public String trade_time;
    public String tradeid;

}
