/*
 * Task corner data, one per slot; all fields are public and read directly.
 */
package com.garrilix.common.bean.walk;

/** A task corner of the earn home: its type, slot position 1..4, cooldown seconds and claims left. */
public class MainHeaderTaskBean {
    public int task_id;
    public String type;
    public String name;
    public int position;
    public int times;
    public int remain_num;
}
