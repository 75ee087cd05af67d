// Stand-in for the app's missing HealthMonitoringStandardBean: a vital-sign trend answered by ResidentApp/HealthMonitoringStandard.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Same layout as HealthMonitoringBloodPressureBean, but the latest reading and every history point
 * each hold a single value.
 */
public class HealthMonitoringStandardBean {
    /**
     * Text as well, so it must be parsed before any numeric comparison.
     */
    private String recent_parameter_value;//最近一次数值
    private String recent_parameter_title;//最近一次状态
    private String recent_parameter_time;//最近一次时间
    /**
     * Null until set. The getter hands back the stored list, not a copy.
     */
    private List<XitemsBean> xitems;//历史记录

    public String getRecent_parameter_value() {
        return recent_parameter_value;
    }

    public void setRecent_parameter_value(String recent_parameter_value) {
        this.recent_parameter_value = recent_parameter_value;
    }

    public String getRecent_parameter_title() {
        return recent_parameter_title;
    }

    public void setRecent_parameter_title(String recent_parameter_title) {
        this.recent_parameter_title = recent_parameter_title;
    }

    public String getRecent_parameter_time() {
        return recent_parameter_time;
    }

    public void setRecent_parameter_time(String recent_parameter_time) {
        this.recent_parameter_time = recent_parameter_time;
    }

    public List<XitemsBean> getXitems() {
        return xitems;
    }

    public void setXitems(List<XitemsBean> xitems) {
        this.xitems = xitems;
    }

    public static class XitemsBean {
        /**
         * Kept as a String, unlike the doubles in HealthMonitoringBloodPressureBean.XitemsBean.
         * Numeric use needs Double.parseDouble, which throws NumberFormatException on text such as
         * "" and NullPointerException on null.
         */
        private String index_value;//数值
        private String title;//状态
        private String time;//时间

        public String getIndex_value() {
            return index_value;
        }

        public void setIndex_value(String index_value) {
            this.index_value = index_value;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
