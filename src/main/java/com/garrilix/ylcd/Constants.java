/*
 * Holds one shared integer constant whose value is 4.
 */
package com.garrilix.ylcd;

public class Constants {
    public static final int VALUE = 4;
}
