// Stand-in for the app's missing DoctorBean: a doctor's profile answered by ResidentApp/DoctorInfo (and teams by PublicAPI/GetDoctorTeamItems).
package com.dw.chopstickshealth.bean;

import com.dw.chopstickshealth.bean.response.DoctorArticle;
import com.dw.chopstickshealth.bean.response.UserEvalution;

import java.io.Serializable;
import java.util.List;

/**
 * Groups a doctor's profile with three lists around it. Each of the four fields is independent and
 * null until set, so a reader must check every one before use.
 */
public class DoctorBean {
    /**
     * Typed as HomeDataBean.DoctorInfoBean, so this profile carries exactly what that class
     * declares.
     */
    private HomeDataBean.DoctorInfoBean doctor_info;//医生信息
    private List<TeamItemsBean> team_items;//所在团队
    private List<DoctorArticle> doctor_article;//医生文章
    private List<UserEvalution> user_evaluation;//用户评价

    public HomeDataBean.DoctorInfoBean getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(HomeDataBean.DoctorInfoBean doctor_info) {
        this.doctor_info = doctor_info;
    }

    public List<TeamItemsBean> getTeam_items() {
        return team_items;
    }

    public void setTeam_items(List<TeamItemsBean> team_items) {
        this.team_items = team_items;
    }

    public List<DoctorArticle> getDoctor_article() {
        return doctor_article;
    }

    public void setDoctor_article(List<DoctorArticle> doctor_article) {
        this.doctor_article = doctor_article;
    }

    public List<UserEvalution> getUser_evaluation() {
        return user_evaluation;
    }

    public void setUser_evaluation(List<UserEvalution> user_evaluation) {
        this.user_evaluation = user_evaluation;
    }

    /**
     * Serializable with only String fields, so an instance can be written whole through Java
     * serialization. With no serialVersionUID declared, the default one is computed from the class
     * shape, so adding, removing or renaming a field changes it and older serialized forms no
     * longer read back.
     */
    public static class TeamItemsBean implements Serializable {
        private String team_id;//团队id
        private String team_name;//团队名称
        private String team_intr;//团队简介
        /**
         * The owning organization's id, separate from team_id. Both are Strings and must be
         * compared with equals, not ==.
         */
        private String team_orgid;//团队所属机构id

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

        public String getTeam_intr() {
            return team_intr;
        }

        public void setTeam_intr(String team_intr) {
            this.team_intr = team_intr;
        }

        public String getTeam_orgid() {
            return team_orgid;
        }

        public void setTeam_orgid(String team_orgid) {
            this.team_orgid = team_orgid;
        }
    }
}
