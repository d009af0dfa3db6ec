/*
 * Plain holder of the backend's app config: public fields read directly, a few private booleans
 * behind is/set accessors, and two nested holders for the ad switches and the current user's data.
 * The initial values are wx_smallest_money "0.1", newConfig true and nuser_red_money "".
 */
package com.garrilix.common.bean;

/** The app's config from the backend (app/config), with the current user's data. */
public class AppConfigBean {
    public int nuser_double_red_packet;
    public int show_splash_close_nuser;
    public int show_sign_reward;
    public String ctivity_rules_link;
    public String rta_money;
    public String wx_smallest_money = "0.1";
    /** 1: the new-user popup shows its close button only after 3 s. */
    public int close_delay_switch;
    public AdCddnList ad_cddn_list;
    public UserDataBean userData;
    private boolean rta_is_tx;
    private boolean zfb_rta_switch;
    private boolean is_show_zfb_sign_in;
    private boolean newConfig = true;

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public void setRta_is_tx(boolean value) {
        rta_is_tx = value;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public boolean isIs_show_zfb_sign_in() {
        return is_show_zfb_sign_in;
    }

    public void setIs_show_zfb_sign_in(boolean value) {
        is_show_zfb_sign_in = value;
    }

    public void setNewConfig(boolean value) {
        newConfig = value;
    }

    public static class AdCddnList {
        /**
         * Integer rather than int, so it stays null when never set instead of reading 0.
         */
        public Integer gbfbhb_cqp_switch;
    }

    public static class UserDataBean {
        public int isNew;
        public int bmCgStatus;
        public boolean nuser_ad_switch;
        public int nuser_red_time;
        public int nuserRedSwitch;
        public String nuser_red_money = "";
    }
}
