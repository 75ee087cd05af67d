// Stand-in for the app's missing CommunityHospitalRequestBean: the JSON body of ResidentApp/PersonOrgAllPackage and DoctorIntrod.
package com.dw.chopstickshealth.bean.request;

public class CommunityHospitalRequestBean {
    private String org_id;//机构id
    private String siteid;//站点id

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
