// Stand-in for the app's missing CommunityDynamicsRequestBean: the JSON body of ResidentApp/CommunityDynamics.
package com.dw.chopstickshealth.bean.request;

/**
 * Plain mutable holder with no validation; each setter stores its argument unchanged, so an orgid
 * or siteid that is never set stays null.
 */
public class CommunityDynamicsRequestBean {
    private String orgid;//机构id
    /**
     * A primitive int, so a page that is never set reads as 0, not null.
     */
    private int page;//页码
    private String siteid;//站点id
    /**
     * lng and lat are primitive doubles, so an unset location reads as 0.0 and this class cannot
     * tell it apart from a real coordinate of 0.0.
     */
    private double lng;//经度
    private double lat;//纬度

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
