/*
 * Pairs a text row count with a list of doctor entries of type HomeDataBean.DoctorInfoBean;
 * getMembers() returns the list as stored, null included, while getRow_count() maps null to "".
 */
package com.dw.chopstickshealth.bean;

import java.util.List;

public class ReservationOrgMembersBean {
    private String row_count;
    private List<HomeDataBean.DoctorInfoBean> Members;

    public String getRow_count() {
        return row_count == null ? "" : row_count;
    }

    public void setRow_count(String row_count) {
        this.row_count = row_count;
    }

    public List<HomeDataBean.DoctorInfoBean> getMembers() {
        return Members;
    }

    public void setMembers(List<HomeDataBean.DoctorInfoBean> members) {
        Members = members;
    }
}
