/*
 * Holds one user's profile as plain fields that are read and written through getter/setter pairs,
 * with no logic tying the fields together and no required call order. Every String getter turns an
 * unset (null) field into an empty string, so callers can concatenate or test isEmpty() without a
 * null check. The setters store whatever they receive, null included. The one int field,
 * social_relationship, has no such mapping and reads 0 until set. The class is Serializable, so an
 * instance can be written to an object stream or passed wherever Serializable is required.
 */
package com.dw.chopstickshealth.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field changes that value, and previously serialized instances will then
 * fail to deserialize.
 */
public class MyInfoBean implements Serializable {
    private String name;
    private String gender;
    /**
     * Age is text; an unset age reads back as "", so Integer.parseInt(getAge()) throws
     * NumberFormatException rather than giving 0.
     */
    private String age;
    private String icard;
    private String address;
    /**
     * Independent of name; setting one never updates the other.
     */
    private String user_name;
    private String doctor_im_account;
    private String tel;
    private String avatar;
    private String family_id;//主人id
    private String family_doctor_id;//家医所属医生id
    private String doctor_org_id;//机构id
    /**
     * A String like the other ids; an unset value reads back as "" through getDoctor_team_id().
     */
    private String doctor_team_id;//是否加入家医团队
    private String sign_status;
    /**
     * Stored as an int, unlike the other fields, so an absent value cannot be told apart from an
     * explicit 0.
     */
    private int social_relationship;//家庭关系
    private String empi;//家庭成员id
    private String verified;
    /**
     * Height and weight are text, not numbers; any arithmetic needs the caller to parse them, and
     * an unset value reads as "", which fails a numeric parse.
     */
    private String height;
    private String weight;
    private String famous_family;
    private String im_account;
    private String im_password;
    private String register_site;

    /**
     * Null becomes "", so getIm_account() cannot tell an unset account from one set to an empty
     * string; the same holds for each String getter below.
     */
    public String getIm_account() {
        return im_account == null ? "" : im_account;
    }

    /**
     * The setter stores null as given; the getter, not the setter, supplies the "" fallback, so
     * the field itself may still be null when the object is serialized.
     */
    public void setIm_account(String im_account) {
        this.im_account = im_account;
    }

    public String getIm_password() {
        return im_password == null ? "" : im_password;
    }

    public void setIm_password(String im_password) {
        this.im_password = im_password;
    }

    public int getSocial_relationship() {
        return social_relationship;
    }

    public void setSocial_relationship(int social_relationship) {
        this.social_relationship = social_relationship;
    }

    public String getEmpi() {
        return empi == null ? "" : empi;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public String getDoctor_im_account() {
        return doctor_im_account == null ? "" : doctor_im_account;
    }

    public void setDoctor_im_account(String doctor_im_account) {
        this.doctor_im_account = doctor_im_account;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getIcard() {
        return icard == null ? "" : icard;
    }

    public void setIcard(String icard) {
        this.icard = icard;
    }

    public String getFamous_family() {
        return famous_family == null ? "" : famous_family;
    }

    public void setFamous_family(String famous_family) {
        this.famous_family = famous_family;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUser_name() {
        return user_name == null ? "" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign_status() {
        return sign_status == null ? "" : sign_status;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public String getVerified() {
        return verified == null ? "" : verified;
    }

    public void setVerified(String verified) {
        this.verified = verified;
    }

    public String getHeight() {
        return height == null ? "" : height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight == null ? "" : weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFamily_id() {
        return family_id == null ? "" : family_id;
    }

    public void setFamily_id(String family_id) {
        this.family_id = family_id;
    }

    public String getFamily_doctor_id() {
        return family_doctor_id == null ? "" : family_doctor_id;
    }

    public void setFamily_doctor_id(String family_doctor_id) {
        this.family_doctor_id = family_doctor_id;
    }

    public String getDoctor_org_id() {
        return doctor_org_id == null ? "" : doctor_org_id;
    }

    public void setDoctor_org_id(String doctor_org_id) {
        this.doctor_org_id = doctor_org_id;
    }

    public String getDoctor_team_id() {
        return doctor_team_id == null ? "" : doctor_team_id;
    }

    public void setDoctor_team_id(String doctor_team_id) {
        this.doctor_team_id = doctor_team_id;
    }

    public String getRegister_site() {
        return register_site == null ? "" : register_site;
    }

    public void setRegister_site(String register_site) {
        this.register_site = register_site;
    }
}
