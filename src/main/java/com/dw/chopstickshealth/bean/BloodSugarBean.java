// Stand-in for the app's missing BloodSugarBean: the key indicator readings answered by ResidentApp/GetUserKeyIndicators.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Pairs the key indicator records with their reference values. Both lists are null on a new
 * instance until they are set.
 */
public class BloodSugarBean {
    private List<BloodGlucoseBean> blood_glucose;//指标记录，最新的在前
    /**
     * Index 1 exists only when at least two entries arrive; with fewer, get(1) throws
     * IndexOutOfBoundsException.
     */
    private List<BasicDataBean> basic_data;//参考值，第0条为上限，第1条为下限

    public List<BloodGlucoseBean> getBlood_glucose() {
        return blood_glucose;
    }

    public void setBlood_glucose(List<BloodGlucoseBean> blood_glucose) {
        this.blood_glucose = blood_glucose;
    }

    public List<BasicDataBean> getBasic_data() {
        return basic_data;
    }

    public void setBasic_data(List<BasicDataBean> basic_data) {
        this.basic_data = basic_data;
    }

    public static class BloodGlucoseBean {
        /**
         * Each record carries its own title, so one list can hold records for different
         * indicators; blood_sugar holds the value for whichever indicator the title names.
         */
        private String title;//指标名称
        /**
         * The value is a String: Float.parseFloat("6.1") gives 6.1f, and text that is not a number
         * throws NumberFormatException.
         */
        private String blood_sugar;//诊断值
        private String time;//诊断时间
        private String friendly_reminder;//诊断提醒
        /**
         * suggest is text, so test it with "0".equals(suggest), not ==.
         */
        private String suggest;//是否异常 0-正常

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBlood_sugar() {
            return blood_sugar;
        }

        public void setBlood_sugar(String blood_sugar) {
            this.blood_sugar = blood_sugar;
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
     * Same shape as the blood pressure reference type but a separate class, so the two cannot be
     * passed for one another.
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
