// Stand-in for the app's missing ShareBean: the share settings answered by ResidentApp/GetShareSetting.
package com.dw.chopstickshealth.bean;

/**
 * Wraps a single share item; getItem returns null until an item is set, so callers must check it
 * before reading the title or link.
 */
public class ShareBean {
    private ItemBean item;//分享内容

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * All four fields are plain text; icon and linkurl hold addresses as strings with no URL
     * checking here, and an empty or null value is passed through unchanged.
     */
    public static class ItemBean {
        private String title;//标题
        private String content;//描述
        private String icon;//图标地址
        private String linkurl;//链接地址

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }
    }
}
