// Stand-in for the app's missing MessageHomeBean: the latest notices answered by ResidentApp/GetReIndexPush.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Carries the newest notice of each kind. items is null until set.
 */
public class MessageHomeBean {
    private List<ItemsBean> items;//各类最新消息

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * Uses the same 1/2 codes as MessageBean.ItemsBean.sendtype, and an unset value reads 0
         * here too.
         */
        private int sendtype;//发送类型 1-系统 2-医生
        private String title;//标题
        private String sendtime;//发送时间
        /**
         * An int, so an absent count reads 0, the same as no unread notices. A badge shown only
         * when nums > 0 stays hidden in both cases.
         */
        private int nums;//未读条数

        public int getSendtype() {
            return sendtype;
        }

        public void setSendtype(int sendtype) {
            this.sendtype = sendtype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public int getNums() {
            return nums;
        }

        public void setNums(int nums) {
            this.nums = nums;
        }
    }
}
