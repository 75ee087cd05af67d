// Stand-in for the app's missing MessageBean: a notification page answered by ResidentApp/GetPushListByType.
package com.dw.chopstickshealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * total and items are independent, so total can differ from items.size() when items holds only
 * part of the notices.
 */
public class MessageBean {
    private int total;//总条数
    private List<ItemsBean> items;//消息列表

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
     * Serializable, and all fields are String or int, so an item can go whole through Java
     * serialization. No serialVersionUID is declared, so changing fields changes the computed
     * default.
     */
    public static class ItemsBean implements Serializable {
        private String id;//消息id
        private int type;//消息类型
        private String btype;//业务类型
        private String title;//标题
        private String intro;//简介
        private String imgurl;//图片地址
        private String sendtime;//发送时间
        /**
         * An int defaulting to 0, so an unset item has sendtype 0, which is neither of the listed
         * codes.
         */
        private int sendtype;//发送类型 1-系统 2-医生
        /**
         * Also an int, so an unset state reads 0, not 4. Checks compare getState() == 4.
         */
        private int state;//状态 4-已评价
        /**
         * keystr and tourl are plain Strings with no default, so code that opens a notice must
         * handle null for either.
         */
        private String keystr;//业务id
        private String tourl;//跳转地址

        /**
         * "" when there is no notice behind the item (MyCommentActivity builds one for a comment), as the
         * evaluation's field map takes no null value.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        /**
         * Null may be stored here. Only the getter turns it into "", so the field itself can still
         * be null.
         */
        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBtype() {
            return btype;
        }

        public void setBtype(String btype) {
            this.btype = btype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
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

        public String getKeystr() {
            return keystr;
        }

        public void setKeystr(String keystr) {
            this.keystr = keystr;
        }

        public String getTourl() {
            return tourl;
        }

        public void setTourl(String tourl) {
            this.tourl = tourl;
        }
    }
}
