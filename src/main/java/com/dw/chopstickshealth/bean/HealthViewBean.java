// Stand-in for the app's missing HealthViewBean: the archive records answered by ResidentApp/HealthView.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Wraps archive entries in a single list. healthViewAll is null until set, and the getter returns
 * the same list.
 */
public class HealthViewBean {
    private List<HealthViewAllBean> healthViewAll;//档案记录

    public List<HealthViewAllBean> getHealthViewAll() {
        return healthViewAll;
    }

    public void setHealthViewAll(List<HealthViewAllBean> healthViewAll) {
        this.healthViewAll = healthViewAll;
    }

    /**
     * Each entry is a flat set of Strings with no checks. item_type is text, so a switch on it
     * must match the exact string.
     */
    public static class HealthViewAllBean {
        /**
         * Year and month-day sit in two separate Strings, and nothing here joins them or checks
         * that they form a valid date.
         */
        private String record_years;//年份
        private String record_month;//月日
        private String item_type;//记录类型
        private String question_name;//记录名称
        private String org_name;//机构名称
        /**
         * A plain String reference that stays null unless set, so check it before trying to load
         * an image from it.
         */
        private String prescription;//处方图片
        /**
         * Stored as given; this bean does not check that it is a usable address.
         */
        private String content_url;//详情地址

        public String getRecord_years() {
            return record_years;
        }

        public void setRecord_years(String record_years) {
            this.record_years = record_years;
        }

        public String getRecord_month() {
            return record_month;
        }

        public void setRecord_month(String record_month) {
            this.record_month = record_month;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getQuestion_name() {
            return question_name;
        }

        public void setQuestion_name(String question_name) {
            this.question_name = question_name;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getPrescription() {
            return prescription;
        }

        public void setPrescription(String prescription) {
            this.prescription = prescription;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }
    }
}
