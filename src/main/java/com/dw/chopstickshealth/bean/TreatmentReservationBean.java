/*
 * Groups the data for one treatment booking by holding references to types from other bean
 * classes: an address, a package list, this class's own DoctorInfoBean, a work-plan list and a
 * family member. Its top-level getters return each field untouched, so any of them, lists
 * included, is null until its setter runs. The nested DoctorInfoBean, by contrast, maps every null
 * String to "". The outer class is not Serializable, though the nested DoctorInfoBean is.
 */
package com.dw.chopstickshealth.bean;

import java.io.Serializable;
import java.util.List;

public class TreatmentReservationBean {

    private AddressBean.MyaddressBean address;
    private List<OrgAllPackageBean.PackagesBean> packages;
    /**
     * This field uses the nested DoctorInfoBean below, which is a different type from
     * HomeDataBean.DoctorInfoBean, so an instance of one cannot be assigned to the other.
     */
    private DoctorInfoBean doctor_info;
    private List<DoctorWorkPlanBean> work_plan;
    private FamilyBean.RowDataBean member;

    public AddressBean.MyaddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean.MyaddressBean address) {
        this.address = address;
    }

    public List<OrgAllPackageBean.PackagesBean> getPackages() {
        return packages;
    }

    public void setPackages(List<OrgAllPackageBean.PackagesBean> packages) {
        this.packages = packages;
    }

    public DoctorInfoBean getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(DoctorInfoBean doctor_info) {
        this.doctor_info = doctor_info;
    }

    public FamilyBean.RowDataBean getMember() {
        return member;
    }

    public void setMember(FamilyBean.RowDataBean member) {
        this.member = member;
    }

    /**
     * Returns the stored list reference or null; unlike ReservationBean's detail list, there is no
     * empty-list fallback.
     */
    public List<DoctorWorkPlanBean> getWork_plan() {
        return work_plan;
    }

    public void setWork_plan(List<DoctorWorkPlanBean> work_plan) {
        this.work_plan = work_plan;
    }


    /**
     * Serializable on its own, so it can be passed or stored apart from the outer bean; because it
     * is static, it holds no reference back to an outer instance.
     */
    public static class DoctorInfoBean implements Serializable{

        private String doctor_id;
        private String doctor_name;
        private String doctor_photo;
        private String doctor_mobile;
        private String doctor_org;
        private String doctor_org_id;
        private String doctor_role;
        /**
         * team_id is text; an unset value reads "" through getTeam_id(), so an isEmpty() check
         * covers both missing and blank ids.
         */
        private String team_id;
        private String doctor_org_address;

        public String getDoctor_id() {
            return doctor_id == null ? "" : doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name==null?"":doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_photo() {
            return doctor_photo==null?"":doctor_photo;
        }

        public void setDoctor_photo(String doctor_photo) {
            this.doctor_photo = doctor_photo;
        }

        public String getDoctor_mobile() {
            return doctor_mobile==null?"":doctor_mobile;
        }

        public void setDoctor_mobile(String doctor_mobile) {
            this.doctor_mobile = doctor_mobile;
        }

        public String getDoctor_org() {
            return doctor_org==null?"":doctor_org;
        }

        public void setDoctor_org(String doctor_org) {
            this.doctor_org = doctor_org;
        }

        public String getDoctor_org_id() {
            return doctor_org_id==null?"":doctor_org_id;
        }

        public void setDoctor_org_id(String doctor_org_id) {
            this.doctor_org_id = doctor_org_id;
        }

        public String getDoctor_role() {
            return doctor_role==null?"":doctor_role;
        }

        public void setDoctor_role(String doctor_role) {
            this.doctor_role = doctor_role;
        }

        public String getTeam_id() {
            return team_id==null?"":team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        public String getDoctor_org_address() {
            return doctor_org_address==null?"":doctor_org_address;
        }

        public void setDoctor_org_address(String doctor_org_address) {
            this.doctor_org_address = doctor_org_address;
        }
    }
}
