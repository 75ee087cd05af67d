// Stand-in for the app's missing ComplaintBean: the user's complaints answered by ResidentApp/SelectComplaint.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Nothing in this class ties total to items.size(); each is set on its own. A caller that needs
 * the number of entries it actually holds should read the list rather than total.
 */
public class ComplaintBean {
    /**
     * Kept as an int, so it reads 0 until set, the same as a real count of zero.
     */
    private int total;//总条数
    /**
     * Null until setItems is called. The getter hands back this same list, not a copy, so changes
     * a caller makes to it show through the bean.
     */
    private List<ItemsBean> items;//投诉列表

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One complaint entry whose setters store values with no checks. Any String field may be null
     * and the status reads 0 when it was never set.
     */
    public static class ItemsBean {
        private String respondent_name;//被投诉人
        private String complaints;//投诉内容
        /**
         * Kept as an int, so an unset status reads 0 and can't be told apart from a status coded
         * 0.
         */
        private int processing_status;//处理状态
        private String processing_person;//处理人
        private String processing_time;//处理时间
        private String processing_person_opinion;//处理人意见

        public String getRespondent_name() {
            return respondent_name;
        }

        public void setRespondent_name(String respondent_name) {
            this.respondent_name = respondent_name;
        }

        public String getComplaints() {
            return complaints;
        }

        public void setComplaints(String complaints) {
            this.complaints = complaints;
        }

        public int getProcessing_status() {
            return processing_status;
        }

        public void setProcessing_status(int processing_status) {
            this.processing_status = processing_status;
        }

        public String getProcessing_person() {
            return processing_person;
        }

        public void setProcessing_person(String processing_person) {
            this.processing_person = processing_person;
        }

        public String getProcessing_time() {
            return processing_time;
        }

        public void setProcessing_time(String processing_time) {
            this.processing_time = processing_time;
        }

        public String getProcessing_person_opinion() {
            return processing_person_opinion;
        }

        public void setProcessing_person_opinion(String processing_person_opinion) {
            this.processing_person_opinion = processing_person_opinion;
        }
    }
}
