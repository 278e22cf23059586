/*
 * Holds the variable ids that setVariable compares. The bindings test the literal 3 for event, so
 * that value must stay 3.
 */
package com.zensaren.widget;

/**
 * The binding ids of the widget layouts, the same values as the app's BR.
 */
public class BR {
  public static final int _all = 0;
  public static final int code = 1;
  public static final int event = 3;
}
