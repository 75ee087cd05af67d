// Stand-in for the app's missing TeamIntroductionBean: a team's page answered by PublicAPI/TeamIntroduction.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Two independent parts: the team's own description and its member list; either may be null, and
 * the list is returned without copying.
 */
public class TeamIntroductionBean {
    private TeamIntrInfoBean teamIntrInfo;//团队信息
    private List<TeammemberBean> teammember;//团队成员

    public TeamIntrInfoBean getTeamIntrInfo() {
        return teamIntrInfo;
    }

    public void setTeamIntrInfo(TeamIntrInfoBean teamIntrInfo) {
        this.teamIntrInfo = teamIntrInfo;
    }

    public List<TeammemberBean> getTeammember() {
        return teammember;
    }

    public void setTeammember(List<TeammemberBean> teammember) {
        this.teammember = teammember;
    }

    /**
     * Three text fields only and no team id, so which team this describes is not recorded in the
     * bean itself.
     */
    public static class TeamIntrInfoBean {
        private String team_name;//团队名称
        private String team_intr;//团队简介
        /**
         * Service area is held as one string, not as a list of places.
         */
        private String jurisdiction;//服务范围

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getTeam_intr() {
            return team_intr;
        }

        public void setTeam_intr(String team_intr) {
            this.team_intr = team_intr;
        }

        public String getJurisdiction() {
            return jurisdiction;
        }

        public void setJurisdiction(String jurisdiction) {
            this.jurisdiction = jurisdiction;
        }
    }

    /**
     * Each member carries doctor_id, doctor_name, doctor_site and img under the same names that
     * SignDoctorListBean's entries use, so both shapes can be read alike for those fields.
     */
    public static class TeammemberBean {
        private String doctor_id;//医生id
        private String doctor_name;//医生姓名
        private String doctor_site;//医生站点id
        private String img;//医生头像
        /**
         * Named member_introduction here, whereas SignDoctorListBean uses introduction; code that
         * moves data between the two must map this name by hand.
         */
        private String member_introduction;//医生简介
        /**
         * The count is kept as text, so any total across members needs parsing, and it is null
         * when absent.
         */
        private String number_contractors;//签约人数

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

        public String getMember_introduction() {
            return member_introduction;
        }

        public void setMember_introduction(String member_introduction) {
            this.member_introduction = member_introduction;
        }

        public String getNumber_contractors() {
            return number_contractors;
        }

        public void setNumber_contractors(String number_contractors) {
            this.number_contractors = number_contractors;
        }
    }
}
