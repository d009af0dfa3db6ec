/*
 * Variable ids 0 to 5, in alphabetical order after _all; the mapper's InnerBrLookup lists the same
 * numbers.
 */
package com.garrilix.answer;

/** Ids of the answer module's binding variables. */
public class BR {
  public static final int _all = 0;

  public static final int clickHandler = 1;

  public static final int presenter = 2;

  public static final int resource = 3;

  public static final int type = 4;

  public static final int viewModel = 5;
}
