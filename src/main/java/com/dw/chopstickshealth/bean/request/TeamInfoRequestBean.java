// Stand-in for the app's missing TeamInfoRequestBean: the JSON body of PublicAPI/TeamIntroduction.
package com.dw.chopstickshealth.bean.request;

/**
 * Carries two organisation ids side by side; org_id and team_orgid are separate fields, so a
 * caller sets each one itself and nothing copies one into the other.
 */
public class TeamInfoRequestBean {
    private String org_id;//机构id
    /**
     * All four fields start as null, and no setter trims or checks its input.
     */
    private String team_id;//团队id
    private String siteid;//站点id
    private String team_orgid;//团队所属机构id

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getTeam_orgid() {
        return team_orgid;
    }

    public void setTeam_orgid(String team_orgid) {
        this.team_orgid = team_orgid;
    }
}
