/*
 * Home header reply wrapping its values in NewHomeMainUserInfoDataBean; getTaskBeanList reaches
 * the task corners without a null check at the call site.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/** The earn home's header data from the backend (home/info): the user's gold, task corners, apps. */
public class NewHomeMainUserInfo {
    public boolean isCache;
    public NewHomeMainUserInfoDataBean data;

    public List<MainHeaderTaskBean> getTaskBeanList() {
        // Returns null when data is missing and also when data has no tasks, so callers must check
        // for null.
        return data == null ? null : data.tasks;
    }

    public static class NewHomeMainUserInfoDataBean {
        public int gold;
        public String kf_url;
        public String rhzq_url;
        public Integer app_lunbo_time;
        public List<JumpAppDataBean> jump_app_data;
        public int yundong_red_time;
        public boolean isShowGuideLmk;
        public String sign_hot;
        /** Seconds until the lucky red packet is ready: 0 ready, below 0 all claimed today. */
        public int sqhb_residuetime;
        public HomeSignTask sign_task;
        public List<MainHeaderTaskBean> tasks;
    }
}
