/*
 * Holds int ids for bindable variable names, and setVariable compares against them:
 * FragmentToolChargeCheckBindingImpl accepts only autoStarter, 9, while _all, 0, stands for every
 * property.
 */
package com.garrilix.ylcd;

public class BR {
  public static final int _all = 0;

  public static final int autoStarter = 9;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int clickProxy = 10;

  public static final int controller = 3;

  public static final int ctrl = 4;

  public static final int errorDescription = 5;

  public static final int resource = 6;

  public static final int type = 7;

  public static final int vm = 8;
}
