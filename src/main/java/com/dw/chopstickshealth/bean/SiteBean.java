// Stand-in for the app's missing SiteBean: a site answered by ResidentApp/GetResidentsAllSites.
package com.dw.chopstickshealth.bean;

public class SiteBean {
    private String siteid;//站点id
    private String sitename;//站点名称

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }
}
