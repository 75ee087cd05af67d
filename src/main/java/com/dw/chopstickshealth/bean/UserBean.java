/*
 * Holds one user's login record as a serializable bean that is filled through its setters and read
 * back through its getters. Most String getters turn a null field into an empty string. The
 * verification, signing and registration getters turn null into "0" instead, so callers can
 * compare or display every value without checking for null. The int fields and the selection flag
 * start at 0 and false until their setters run.
 */
package com.dw.chopstickshealth.bean;

import com.dw.chopstickshealth.bean.response.SiteInfo;

import java.io.Serializable;

/**
 * 登录实体类
 */
public class UserBean implements Serializable {
    /**
     * Read through getVerified, which reports "0" while this is null, so an unset value and an
     * explicit "0" look the same to callers.
     */
    private String verified;
    private String token;
    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int social_relationship ;//与本人的关系
    private String family_id;           //ID
    private String family_doctor_version;           //版本号
    private String family_doctor_id;    //家庭医生id(未签约为空)
    private String family_doctor_name;  //家庭医生name(未签约为空)
    private String person_id;
    private String app_name ;
    private String names;
    private String icard;
    /**
     * Because the class is Serializable, serializing an instance whose siteInfo is non-null only
     * succeeds if SiteInfo is itself serializable; otherwise Java throws NotSerializableException.
     */
    private SiteInfo siteInfo ;
    private String empi;
    private String gender;
    private String org_name;
    private String phone;
    private String im_account;
    private String im_password;
    private String im_Avatar;
    private String sign_status;     //签约状态
    private String register_site;       //注册类型
    private String doctor_org_id;   //家庭医生机构id
    private String doctor_team_id;  //家庭医生团队id
    private String doctor_im_account;  //家庭医生im账号(未签约为空)
    private String user_name;
    /**
     * Neither int flag has a null state; each stays 0 until its setter is called.
     */
    private int verified_preferred;
    private int verified_sms;

    /**
     * Unlike most getters here, this returns the raw field, so callers can receive null.
     */
    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public int getVerified_preferred() {
        return verified_preferred;
    }

    public void setVerified_preferred(int verified_preferred) {
        this.verified_preferred = verified_preferred;
    }

    /**
     * Returns the raw field with no fallback, so an unset version comes back as null.
     */
    public String getFamily_doctor_version() {
        return family_doctor_version;
    }

    public void setFamily_doctor_version(String family_doctor_version) {
        this.family_doctor_version = family_doctor_version;
    }

    /**
     * Returns the stored reference itself, so changes made through it are visible in this bean.
     */
    public SiteInfo getSiteInfo() {
        return siteInfo;
    }

    public void setSiteInfo(SiteInfo siteInfo) {
        this.siteInfo = siteInfo;
    }

    /**
     * Null-safe: a bean whose names was never set yields "" instead of null, and the later String
     * getters repeat this pattern unless noted.
     */
    public String getNames() {
        return names==null?"":names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public int getSocial_relationship() {
        return social_relationship;
    }

    public void setSocial_relationship(int social_relationship) {
        this.social_relationship = social_relationship;
    }

    public String getOrg_name() {
        return org_name==null?"":org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getEmpi() {
        return empi==null?"":empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getUser_name() {
        return user_name==null?"":user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPhone() {
        return phone==null?"":phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIm_account() {
        return im_account==null?"":im_account;
    }

    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getIm_password() {
        return im_password==null?"":im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public String getIm_Avatar() {
        return im_Avatar==null?"":im_Avatar;
    }

    public void setIm_Avatar(String im_Avatar) {
        this.im_Avatar = im_Avatar;
    }

    public String getToken() {
        return token==null?"":token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIcard() {
        return icard==null?"":icard;
    }

    public void setIcard(String icard) {
        this.icard = icard;
    }

    public String getPerson_id() {
        return person_id==null?"":person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getFamily_id() {
        return family_id==null?"":family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getFamily_doctor_id() {
        return family_doctor_id==null?"":family_doctor_id;
    }

    public void setFamily_doctor_id(String family_doctor_id) {
        this.family_doctor_id = family_doctor_id;
    }

    public String getFamily_doctor_name() {
        return family_doctor_name==null?"":family_doctor_name;
    }

    public void setFamily_doctor_name(String family_doctor_name) {
        this.family_doctor_name = family_doctor_name;
    }

    /**
     * Falls back to "0" rather than "", matching getSign_status and getVerified, so an unset
     * registration type compares equal to "0".
     */
    public String getRegister_site() {
        return register_site==null?"0":register_site;
    }

    public void setRegister_site(String register_site) {
        this.register_site = register_site;
    }

    public String getSign_status() {
        return sign_status==null?"0":sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    /**
     * Only null is replaced: after setVerified(null) this returns "0", but after setVerified("")
     * it returns "" unchanged.
     */
    public String getVerified() {
        return verified==null?"0":verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getDoctor_org_id() {
        return doctor_org_id==null?"":doctor_org_id;
    }

    public void setDoctor_org_id(String doctor_org_id) {
        this.doctor_org_id = doctor_org_id;
    }

    public String getDoctor_team_id() {
        return doctor_team_id==null?"":doctor_team_id;
    }

    public void setDoctor_team_id(String doctor_team_id) {
        this.doctor_team_id = doctor_team_id;
    }

    public String getDoctor_im_account() {
        return doctor_im_account==null?"":doctor_im_account;
    }

    public void setDoctor_im_account(String doctor_im_account) {
        this.doctor_im_account = doctor_im_account;
    }

    public String getGender() {
        return gender==null?"":gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getVerified_sms() {
        return verified_sms;
    }

    public void setVerified_sms(int verified_sms) {
        this.verified_sms = verified_sms;
    }

    /**
     * Not marked transient, so this flag is serialized together with the login fields; it starts
     * false and only setSelected changes it.
     */
    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
