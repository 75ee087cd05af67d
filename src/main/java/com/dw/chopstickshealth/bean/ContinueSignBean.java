// Stand-in for the app's missing ContinueSignBean: the renewal offer answered by ResidentApp/ResidentsRenewal.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Pairs the signed doctor with the packages offered for renewal. Both fields start null and are
 * set separately, so code reading either must handle a bean where only one was set.
 */
public class ContinueSignBean {
    private DoctorintrBean doctorintr;//签约医生
    /**
     * Reuses OrgAllPackageBean.PackagesBean, the same element type LocationPackageBean lists. Code
     * that renders a package entry can therefore take items from either bean.
     */
    private List<OrgAllPackageBean.PackagesBean> packages;//可续签的服务包

    public DoctorintrBean getDoctorintr() {
        return doctorintr;
    }

    public void setDoctorintr(DoctorintrBean doctorintr) {
        this.doctorintr = doctorintr;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this bean.
     */
    public List<OrgAllPackageBean.PackagesBean> getPackages() {
        return packages;
    }

    public void setPackages(List<OrgAllPackageBean.PackagesBean> packages) {
        this.packages = packages;
    }

    /**
     * Doctor card fields, all held as Strings, including counts and the star rating. Numbers such
     * as number_sign must be parsed before any arithmetic, and Integer.parseInt throws on a null
     * or non-numeric value.
     */
    public static class DoctorintrBean {
        private String doctor_id;//医生id
        private String doctor_name;//医生姓名
        private String img;//医生头像
        /**
         * A String, not an int, so comparing two counts as text orders them by characters: "9"
         * sorts after "10".
         */
        private String number_sign;//签约人数
        private String rated_star_rating;//评价星级
        private String org_id;//机构id
        private String org_name;//机构名称
        private String team_id;//团队id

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNumber_sign() {
            return number_sign;
        }

        public void setNumber_sign(String number_sign) {
            this.number_sign = number_sign;
        }

        public String getRated_star_rating() {
            return rated_star_rating;
        }

        public void setRated_star_rating(String rated_star_rating) {
            this.rated_star_rating = rated_star_rating;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getTeam_id() {
            return team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }
    }
}
