// Stand-in for the app's missing DoctorWorkPlanBean: a doctor's schedule answered by ResidentApp/DoctorWorkPlan and DoctorThreeWorkPlan.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Holds the schedule as a list of day entries. work_plan is null until set.
 */
public class DoctorWorkPlanBean {
    private List<WorkPlanBean> work_plan;//排班

    public List<WorkPlanBean> getWork_plan() {
        return work_plan;
    }

    public void setWork_plan(List<WorkPlanBean> work_plan) {
        this.work_plan = work_plan;
    }

    /**
     * One day's entry. date, date_short and day_in_week are three independent Strings, and nothing
     * here keeps them in step.
     */
    public static class WorkPlanBean {
        private String date;//日期
        private String date_short;//短日期
        private String day_in_week;//星期
        /**
         * The code is a String, not an int, so checks must compare with "0", "1" or "2" by equals.
         * Comparing with == tests identity, not value.
         */
        private String time_interval;//时段 0-全天 1-上午 2-下午
        /**
         * Each time list is set on its own, so one may be null while the other holds times. Check
         * both before iterating.
         */
        private List<String> mor_times;//上午可预约时间
        private List<String> aft_times;//下午可预约时间

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate_short() {
            return date_short;
        }

        public void setDate_short(String date_short) {
            this.date_short = date_short;
        }

        public String getDay_in_week() {
            return day_in_week;
        }

        public void setDay_in_week(String day_in_week) {
            this.day_in_week = day_in_week;
        }

        public String getTime_interval() {
            return time_interval;
        }

        public void setTime_interval(String time_interval) {
            this.time_interval = time_interval;
        }

        public List<String> getMor_times() {
            return mor_times;
        }

        public void setMor_times(List<String> mor_times) {
            this.mor_times = mor_times;
        }

        public List<String> getAft_times() {
            return aft_times;
        }

        public void setAft_times(List<String> aft_times) {
            this.aft_times = aft_times;
        }
    }
}
