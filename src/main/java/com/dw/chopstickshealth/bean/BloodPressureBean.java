// Stand-in for the app's missing BloodPressureBean: the blood pressure readings answered by ResidentApp/BloodChart.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Pairs the blood pressure readings with the two reference values they are measured against. Both
 * lists are null on a new instance until they are set.
 */
public class BloodPressureBean {
    private List<BloodChartBean> blood_chart;//血压记录，最新的在前
    /**
     * Reading the lower limit at index 1 needs at least two entries; with fewer, get(1) throws
     * IndexOutOfBoundsException.
     */
    private List<BasicDataBean> basic_data;//参考值，第0条为上限，第1条为下限

    public List<BloodChartBean> getBlood_chart() {
        return blood_chart;
    }

    public void setBlood_chart(List<BloodChartBean> blood_chart) {
        this.blood_chart = blood_chart;
    }

    public List<BasicDataBean> getBasic_data() {
        return basic_data;
    }

    public void setBasic_data(List<BasicDataBean> basic_data) {
        this.basic_data = basic_data;
    }

    /**
     * Both pressures are Strings, so any numeric use must parse them: Integer.parseInt("120")
     * gives 120, and text that is not a number throws NumberFormatException.
     */
    public static class BloodChartBean {
        private String systolic_pressure;//收缩压
        private String diastolic_pressure;//舒张压
        private String time;//诊断时间
        private String friendly_reminder;//诊断提醒
        /**
         * suggest is text, so it must be tested with "0".equals(suggest); == would compare
         * references.
         */
        private String suggest;//是否异常 0-正常

        public String getSystolic_pressure() {
            return systolic_pressure;
        }

        public void setSystolic_pressure(String systolic_pressure) {
            this.systolic_pressure = systolic_pressure;
        }

        public String getDiastolic_pressure() {
            return diastolic_pressure;
        }

        public void setDiastolic_pressure(String diastolic_pressure) {
            this.diastolic_pressure = diastolic_pressure;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getFriendly_reminder() {
            return friendly_reminder;
        }

        public void setFriendly_reminder(String friendly_reminder) {
            this.friendly_reminder = friendly_reminder;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }
    }

    /**
     * Holds a single reference value in a1 as a String. The first two list entries give the band
     * that a reading is checked against.
     */
    public static class BasicDataBean {
        private String a1;//参考值

        public String getA1() {
            return a1;
        }

        public void setA1(String a1) {
            this.a1 = a1;
        }
    }
}
