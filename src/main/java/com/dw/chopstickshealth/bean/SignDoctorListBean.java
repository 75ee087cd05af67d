// Stand-in for the app's missing SignDoctorListBean: an organisation's doctors answered by ResidentApp/DoctorIntrod.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Holds the doctors offered for one organisation as a single list, with no total count or paging
 * fields; the list is null until set and getDoctor_choose returns it without copying.
 */
public class SignDoctorListBean {
    private List<DoctorChooseBean> doctor_choose;//医生列表

    public List<DoctorChooseBean> getDoctor_choose() {
        return doctor_choose;
    }

    public void setDoctor_choose(List<DoctorChooseBean> doctor_choose) {
        this.doctor_choose = doctor_choose;
    }

    /**
     * Each entry links a doctor to a site, an organisation and a team by id and also carries the
     * names and texts shown for them; nothing here checks that these ids agree with one another.
     */
    public static class DoctorChooseBean {
        private String doctor_id;//医生id
        private String doctor_name;//医生姓名
        /**
         * Role is free text here, not an enum, so any value received is kept as it is.
         */
        private String doctor_role;//医生角色
        /**
         * The site id is a string compared as text, and a null or mismatched value is not rejected
         * here.
         */
        private String doctor_site;//医生站点id
        private String img;//医生头像
        private String introduction;//医生简介
        private String where_hospital;//所在医院
        private String org_id;//机构id
        /**
         * Team id and team name are stored side by side and set separately, so one may be present
         * while the other is null.
         */
        private String team_id;//团队id
        private String team_name;//团队名称
        /**
         * A separate account string from doctor_id; the two are set independently, so one may be
         * null while the other is present.
         */
        private String im_account;//云信账号

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_role() {
            return doctor_role;
        }

        public void setDoctor_role(String doctor_role) {
            this.doctor_role = doctor_role;
        }

        public String getDoctor_site() {
            return doctor_site;
        }

        public void setDoctor_site(String doctor_site) {
            this.doctor_site = doctor_site;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getWhere_hospital() {
            return where_hospital;
        }

        public void setWhere_hospital(String where_hospital) {
            this.where_hospital = where_hospital;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getTeam_id() {
            return team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }
    }
}
