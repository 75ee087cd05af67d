// Stand-in for the app's missing SystemMessageDetailsBean: one notification answered by ResidentApp/GetPushListById.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Wraps one notification; getItem is null until an item is set.
 */
public class SystemMessageDetailsBean {
    private ItemBean item;//消息详情

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * Mixes text fields with int codes: sendtype and state default to 0 when absent, while title,
     * content and sendtime default to null.
     */
    public static class ItemBean {
        private String title;//标题
        private String content;//内容
        /**
         * Send time is raw text, not a parsed date, so sorting or formatting it is left to the
         * reader.
         */
        private String sendtime;//发送时间
        private int sendtype;//发送类型
        private int state;//状态
        /**
         * A list of address strings, one per picture; it is null when never set, so check it
         * before iterating, and the getter returns the list itself, not a copy.
         */
        private List<String> file_urls;//图片地址

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public int getSendtype() {
            return sendtype;
        }

        public void setSendtype(int sendtype) {
            this.sendtype = sendtype;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public List<String> getFile_urls() {
            return file_urls;
        }

        public void setFile_urls(List<String> file_urls) {
            this.file_urls = file_urls;
        }
    }
}
