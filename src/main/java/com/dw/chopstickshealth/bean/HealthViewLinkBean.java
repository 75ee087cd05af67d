// Stand-in for the app's missing HealthViewLinkBean: the archive link answered by ResidentApp/HealthViewLink.
package com.dw.chopstickshealth.bean;

public class HealthViewLinkBean {
    private String link_url;//健康档案地址

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
