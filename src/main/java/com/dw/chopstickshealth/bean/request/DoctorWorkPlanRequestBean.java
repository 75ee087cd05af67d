// Stand-in for the app's missing DoctorWorkPlanRequestBean: the JSON body of ResidentApp/DoctorWorkPlan.
package com.dw.chopstickshealth.bean.request;

/**
 * Mutable holder of four string fields with no checks; each getter returns what the matching
 * setter last stored, or null if it was never set.
 */
public class DoctorWorkPlanRequestBean {
    private String doctor_id;//医生id
    private String orgid;//机构id
    private String siteid;//站点id
    /**
     * The date is kept as a string, so its format is whatever the caller supplies; nothing here
     * parses or checks it.
     */
    private String date;//起始日期

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
