// Stand-in for the app's missing NearDoctorBean: the nearby doctors answered by ResidentApp/LocationDoctorData.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Same shape as the organisation page: a count plus one list, with total set independently of the
 * list's size.
 */
public class NearDoctorBean {
    private int total;//总条数
    private List<ItemsBean> items;//医生列表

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
     * A static nested entry for one doctor, tied to an organisation through orgid and org_name.
     */
    public static class ItemsBean {
        private String id;//医生id
        private String name;//医生姓名
        private String imgurl;//医生头像
        private String org_name;//机构名称
        private String orgid;//机构id
        private String doctor_site;//医生站点id
        /**
         * A text account identifier for instant messaging; it is null when the setter never ran.
         */
        private String im_account;//云信账号
        /**
         * Unlike the organisation entry, distance here is an int, so it sorts numerically as
         * stored. A missing value reads as 0, the same as a doctor at zero metres.
         */
        private int distance;//距离（米）

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getOrgid() {
            return orgid;
        }

        public void setOrgid(String orgid) {
            this.orgid = orgid;
        }

        public String getDoctor_site() {
            return doctor_site;
        }

        public void setDoctor_site(String doctor_site) {
            this.doctor_site = doctor_site;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
