/*
 * Binding variable ids; DataBinderMapperImpl maps these same numbers back to their names.
 */
package com.garrilix.walk;

/** Ids of the walk module's binding variables. */
public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int click = 2;

  public static final int viewModel = 3;

  public static final int vm = 4;
}
