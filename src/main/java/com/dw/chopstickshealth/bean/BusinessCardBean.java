// Stand-in for the app's missing BusinessCardBean: the user's card answered by PublicAPI/MyCard.
package com.dw.chopstickshealth.bean;

/**
 * Flat card data with no nested types. Every field is a String and stays null until it is set.
 */
public class BusinessCardBean {
    private String member_name;//姓名
    /**
     * A code stored as text; a value matching neither code, including null, maps to neither sex.
     */
    private String member_sex;//性别 1-男 2-女
    private String member_relation;//头像地址
    private String address;//所在地区
    private String qr_code;//名片二维码图片地址

    /**
     * Plain accessors with no defaults or checks; a field never set reads back as null.
     */
    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_sex() {
        return member_sex;
    }

    public void setMember_sex(String member_sex) {
        this.member_sex = member_sex;
    }

    public String getMember_relation() {
        return member_relation;
    }

    public void setMember_relation(String member_relation) {
        this.member_relation = member_relation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
