/*
 * Promoted app entry; the boxed Integer and Boolean fields stay null when unset, unlike primitive
 * fields.
 */
package com.garrilix.common.bean.walk;

/** A promoted app of the earn home's carousel. */
public class JumpAppDataBean {
    public String pkg_name;
    public String down_link;
    public String desc;
    public String logo;
    public String btn_text;
    public Integer yd_app_id;
    public Boolean online_xiaomi;
    public Boolean online_huawei;
    public Boolean online_oppo;
    public Boolean online_vivo;
}
