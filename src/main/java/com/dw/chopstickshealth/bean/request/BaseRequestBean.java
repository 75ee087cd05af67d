// Stand-in for the app's missing BaseRequestBean: the JSON body that carries only the site.
package com.dw.chopstickshealth.bean.request;

public class BaseRequestBean {
    private String siteid;//站点id

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
