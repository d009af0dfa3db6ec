/*
 * Holds only _all, id 0, which DataBinderMapperImpl's InnerBrLookup maps back to "_all".
 */
package com.ralrolio.common_business;

public class BR {
  public static final int _all = 0;
}
