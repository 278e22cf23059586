/*
 * Plain record of one trade message: its time, result, text, amount and type.
 */
package com.cynenia.bikelease.act.bean;

public class MessageBean  {

    public String tradetime;
    public int msgresult;
    public String msgtext;
    public int trademoney;
    public String msgtype;

}
