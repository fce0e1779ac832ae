/*
 * Integer ids that data binding uses to name bindable variables and properties. _all is 0, meaning
 * every property; the rest run alphabetically from 1 to 14. Ids must stay unique, since change
 * notifications match on them.
 */
package com.mimedor.navdemo;

public class BR {
  public static final int _all = 0;

  public static final int accessoryArrow = 1;

  public static final int adapterProvider = 2;

  public static final int callback = 3;

  public static final int callbacks = 4;

  public static final int clickListener = 5;

  public static final int fragment = 6;

  public static final int item = 7;

  public static final int mediaModel = 8;

  public static final int mediaSelector = 9;

  public static final int model = 10;

  public static final int requirementsModel = 11;

  public static final int timelineBottom = 12;

  public static final int timelineTop = 13;

  public static final int webViewClientProvider = 14;
}
