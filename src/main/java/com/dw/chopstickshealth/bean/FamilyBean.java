// Stand-in for the app's missing FamilyBean: the family members answered by ResidentApp/MyFamilyMember.
package com.dw.chopstickshealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Lists a user's family members. row_data is null until set, and the getter returns the stored
 * list itself.
 */
public class FamilyBean {
    private List<RowDataBean> row_data;//家庭成员

    public List<RowDataBean> getRow_data() {
        return row_data;
    }

    public void setRow_data(List<RowDataBean> row_data) {
        this.row_data = row_data;
    }

    /**
     * Serializable, and every field is a String, so the whole record can go through Java
     * serialization. With no serialVersionUID declared, the default one follows the class shape
     * and changes whenever fields change.
     */
    public static class RowDataBean implements Serializable {
        private String member_empi;//成员empi
        private String member_name;//姓名
        /**
         * Stored as a String code, so "1" and "2" are matched with equals. A null or any other
         * value matches neither.
         */
        private String member_sex;//性别 1-男 2-女
        /**
         * Age is a String too, so numeric use needs Integer.parseInt, which throws on null or
         * non-digit text.
         */
        private String member_age;//年龄
        private String member_id_card;//身份证号
        private String member_relation;//家庭关系
        /**
         * Holds the relation as an id next to member_relation. The two are separate Strings, and
         * nothing keeps them consistent.
         */
        private String member_relation_id;//家庭关系id
        private String member_address;//地址
        private String member_siteid;//站点id
        /**
         * Also a String code, compared by value. For example, "1".equals(getMember_state())
         * returns false when the state is null, while getMember_state().equals("1") throws
         * NullPointerException.
         */
        private String member_state;//状态 0-申请中 1-有效 2-未通过

        public String getMember_empi() {
            return member_empi;
        }

        public void setMember_empi(String member_empi) {
            this.member_empi = member_empi;
        }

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

        public String getMember_age() {
            return member_age;
        }

        public void setMember_age(String member_age) {
            this.member_age = member_age;
        }

        public String getMember_id_card() {
            return member_id_card;
        }

        public void setMember_id_card(String member_id_card) {
            this.member_id_card = member_id_card;
        }

        public String getMember_relation() {
            return member_relation;
        }

        public void setMember_relation(String member_relation) {
            this.member_relation = member_relation;
        }

        public String getMember_relation_id() {
            return member_relation_id;
        }

        public void setMember_relation_id(String member_relation_id) {
            this.member_relation_id = member_relation_id;
        }

        public String getMember_address() {
            return member_address;
        }

        public void setMember_address(String member_address) {
            this.member_address = member_address;
        }

        public String getMember_siteid() {
            return member_siteid;
        }

        public void setMember_siteid(String member_siteid) {
            this.member_siteid = member_siteid;
        }

        public String getMember_state() {
            return member_state;
        }

        public void setMember_state(String member_state) {
            this.member_state = member_state;
        }
    }
}
