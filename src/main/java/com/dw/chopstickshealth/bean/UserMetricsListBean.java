// Stand-in for the app's missing UserMetricsListBean: the user's indicators answered by ResidentApp/GetUserMetrics.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * A list of indicator id and name pairs; it is null until set and is returned without copying.
 */
public class UserMetricsListBean {
    private List<UserMetricsBean> userMetrics;//指标列表

    public List<UserMetricsBean> getUserMetrics() {
        return userMetrics;
    }

    public void setUserMetrics(List<UserMetricsBean> userMetrics) {
        this.userMetrics = userMetrics;
    }

    public static class UserMetricsBean {
        /**
         * The id is a String, not an int, so leading zeros survive; comparing it with a number or
         * with a trimmed form fails.
         */
        private String indi_id;//指标id 000003-血压
        private String indi_name;//指标名称

        public String getIndi_id() {
            return indi_id;
        }

        public void setIndi_id(String indi_id) {
            this.indi_id = indi_id;
        }

        public String getIndi_name() {
            return indi_name;
        }

        public void setIndi_name(String indi_name) {
            this.indi_name = indi_name;
        }
    }
}
