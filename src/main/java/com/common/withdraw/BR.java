/*
 * Data-binding variable ids for this module. Only _all, id 0, exists, and the module's mapper
 * turns it back into its name.
 */
package com.common.withdraw;

public class BR {
  public static final int _all = 0;
}
