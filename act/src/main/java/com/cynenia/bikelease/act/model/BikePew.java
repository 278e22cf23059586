/*
 * Plain data holder for a pew with owner, online flag and type.
 */
package com.cynenia.bikelease.act.model;

public class BikePew {

    public String pname;
    public String pid;
    public String owner;
    public int isOnline;
    public String desc;
    public int type;
}
