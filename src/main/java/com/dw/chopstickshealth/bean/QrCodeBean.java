// Stand-in for the app's missing QrCodeBean: the JSON held by a doctor's QR code.
package com.dw.chopstickshealth.bean;

public class QrCodeBean {
    private String id;//编号
    private String pid;//医生id
    private String type;//类型 2-医生
    private String siteid;//站点id
    private String orgid;//机构id

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }
}
