/*
 * Sign shortcut state: the sign-in day and whether today is signed.
 */
package com.garrilix.common.bean.walk;

/** Today's sign-in state shown by the earn home's sign shortcut. */
public class HomeSignTask {
    public int day;
    public boolean signed;
}
