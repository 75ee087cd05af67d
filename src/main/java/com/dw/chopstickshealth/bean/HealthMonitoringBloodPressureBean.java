// Stand-in for the app's missing HealthMonitoringBloodPressureBean: the blood pressure trend answered by ResidentApp/HealthMonitoringBloodChart.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * The latest reading and the history list are set separately. Nothing guarantees that the latest
 * value matches the last entry in xitems.
 */
public class HealthMonitoringBloodPressureBean {
    /**
     * One String holds both pressures, so a caller splits it on the comma: "130,85" gives systolic
     * 130 and diastolic 85. A value with no comma yields only one part.
     */
    private String recent_parameter_value;//最近一次数值，收缩压,舒张压
    private String recent_parameter_title;//最近一次状态，收缩压,舒张压
    private String recent_parameter_time;//最近一次时间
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

    /**
     * Unlike the recent value, each history point keeps the two pressures as separate doubles, so
     * they can be used as numbers without parsing.
     */
    public static class XitemsBean {
        /**
         * Primitive double, so a point that was never set reads 0.0 rather than null.
         */
        private double systolic_index_value;//收缩压
        private double diastolic_index_value;//舒张压
        private String title;//状态，收缩压,舒张压
        private String time;//时间

        public double getSystolic_index_value() {
            return systolic_index_value;
        }

        public void setSystolic_index_value(double systolic_index_value) {
            this.systolic_index_value = systolic_index_value;
        }

        public double getDiastolic_index_value() {
            return diastolic_index_value;
        }

        public void setDiastolic_index_value(double diastolic_index_value) {
            this.diastolic_index_value = diastolic_index_value;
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
