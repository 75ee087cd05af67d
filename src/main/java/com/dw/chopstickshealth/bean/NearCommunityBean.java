// Stand-in for the app's missing NearCommunityBean: the nearby hospitals answered by ResidentApp/LocationOrgData.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Wraps a count together with one list of organisations. Total and items are set separately, so
 * total need not equal items.size().
 */
public class NearCommunityBean {
    private int total;//总条数
    /**
     * Null until set; the getter returns the stored reference, not a copy.
     */
    private List<ItemsBean> items;//机构列表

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
     * A static nested entry for one organisation, each carrying its own label list.
     */
    public static class ItemsBean {
        private String orgid;//机构id
        private String orgname;//机构名称
        private String orgimg;//机构图片
        private String orgaddress;//机构地址
        /**
         * Distance is text here, so sorting by it as strings misorders values: "1000" sorts before
         * "200". Parse it to a number before comparing.
         */
        private String distance;//距离（米）
        private String siteid;//站点id
        /**
         * Labels are objects with a single name field rather than bare strings, so readers go
         * through getLablename.
         */
        private List<LablesBean> lables;//机构标签

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        public String getOrgimg() {
            return orgimg;
        }

        public void setOrgimg(String orgimg) {
            this.orgimg = orgimg;
        }

        public String getOrgaddress() {
            return orgaddress;
        }

        public void setOrgaddress(String orgaddress) {
            this.orgaddress = orgaddress;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public List<LablesBean> getLables() {
            return lables;
        }

        public void setLables(List<LablesBean> lables) {
            this.lables = lables;
        }

        public static class LablesBean {
            private String lablename;//标签名称

            public String getLablename() {
                return lablename;
            }

            public void setLablename(String lablename) {
                this.lablename = lablename;
            }
        }
    }
}
