/*
 * The packet's gold amount, kept as the String the reply gives.
 */
package com.garrilix.common.bean.walk;

/** A new-user double red packet. */
public class RedPacketBean {
    public String hongbao_gold;
}
