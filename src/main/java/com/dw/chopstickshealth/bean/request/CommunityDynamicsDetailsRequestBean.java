// Stand-in for the app's missing CommunityDynamicsDetailsRequestBean: the JSON body of ResidentApp/CommDynaDetail.
package com.dw.chopstickshealth.bean.request;

public class CommunityDynamicsDetailsRequestBean {
    private String row_id;//动态id
    private String siteid;//站点id

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
