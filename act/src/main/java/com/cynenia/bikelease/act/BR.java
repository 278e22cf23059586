/*
 * Assigns a fixed integer id to each bindable property name used by the data-binding layouts, with
 * _all as 0. Layout bindings and notify calls use these numbers to refer to a property, so a value
 * must not change while code still relies on it.
 */
package com.cynenia.bikelease.act;

public class BR {
  public static final int _all = 0;
  public static final int code = 1;
  public static final int even = 2;
  public static final int event = 3;
  public static final int foot = 4;
  public static final int item = 5;
  public static final int money = 6;
  public static final int oldPassword = 7;
  public static final int password = 8;
  public static final int phone = 9;
  public static final int rePassword = 10;
  public static final int search = 11;
  public static final int settingEvent = 12;
  public static final int titleEvent = 13;
  public static final int user = 14;
  public static final int userName = 15;
  public static final int userPsw = 16;
  public static final int verifCode = 17;
  public static final int view = 18;
  public static final int vm = 19;
  public static final int walletEvent = 20;
}
