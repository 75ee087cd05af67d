// Stand-in for the app's missing MySignBean: the user's signing info answered by ResidentApp/MySignInfo.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Groups the signer's personal details with the list of signed agreements. The two are independent
 * fields, and nothing here ties an entry of signitems to person_info.
 */
public class MySignBean {
    /**
     * A single nested object that stays null until set; every field inside it is a string, so
     * dates and codes arrive unparsed.
     */
    private PersonInfoBean person_info;//签约人信息
    /**
     * Null until set, and the getter hands back the stored list itself rather than a copy; an
     * empty list and a null one are different states for any reader.
     */
    private List<SignitemsBean> signitems;//签约协议

    public PersonInfoBean getPerson_info() {
        return person_info;
    }

    public void setPerson_info(PersonInfoBean person_info) {
        this.person_info = person_info;
    }

    public List<SignitemsBean> getSignitems() {
        return signitems;
    }

    public void setSignitems(List<SignitemsBean> signitems) {
        this.signitems = signitems;
    }

    /**
     * A static nested type, so it can be created without an outer MySignBean.
     */
    public static class PersonInfoBean {
        private String person_name;//姓名
        private String person_sex;//性别
        private String person_nation;//民族
        /**
         * The birth date is kept as text in whatever format it was set; this class neither parses
         * nor validates it.
         */
        private String person_birthe;//出生日期
        private String person_idcard;//身份证号
        private String person_phone;//电话
        private String person_address;//地址
        private String person_avatar;//头像
        private String person_sign_team;//签约团队
        private String person_sign_doctor;//签约医生
        /**
         * Also plain text; comparing two such dates as strings orders them correctly only when
         * both share one fixed-width format such as year-month-day.
         */
        private String sign_date;//签约日期

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getPerson_sex() {
            return person_sex;
        }

        public void setPerson_sex(String person_sex) {
            this.person_sex = person_sex;
        }

        public String getPerson_nation() {
            return person_nation;
        }

        public void setPerson_nation(String person_nation) {
            this.person_nation = person_nation;
        }

        public String getPerson_birthe() {
            return person_birthe;
        }

        public void setPerson_birthe(String person_birthe) {
            this.person_birthe = person_birthe;
        }

        public String getPerson_idcard() {
            return person_idcard;
        }

        public void setPerson_idcard(String person_idcard) {
            this.person_idcard = person_idcard;
        }

        public String getPerson_phone() {
            return person_phone;
        }

        public void setPerson_phone(String person_phone) {
            this.person_phone = person_phone;
        }

        public String getPerson_address() {
            return person_address;
        }

        public void setPerson_address(String person_address) {
            this.person_address = person_address;
        }

        public String getPerson_avatar() {
            return person_avatar;
        }

        public void setPerson_avatar(String person_avatar) {
            this.person_avatar = person_avatar;
        }

        public String getPerson_sign_team() {
            return person_sign_team;
        }

        public void setPerson_sign_team(String person_sign_team) {
            this.person_sign_team = person_sign_team;
        }

        public String getPerson_sign_doctor() {
            return person_sign_doctor;
        }

        public void setPerson_sign_doctor(String person_sign_doctor) {
            this.person_sign_doctor = person_sign_doctor;
        }

        public String getSign_date() {
            return sign_date;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }
    }

    /**
     * One agreement per entry; the same signer may have several, each with its own number, state
     * and validity window.
     */
    public static class SignitemsBean {
        private String signno;//签约编号
        /**
         * A primitive int, so an entry whose state was never set reads as 0 rather than null.
         */
        private int signstate;//签约状态
        private String team_name;//签约团队
        private String doctor_name;//家庭医生
        private String signtime;//签约时间
        /**
         * Both bounds of the window are strings, so deciding whether an agreement is current means
         * parsing them and comparing them with the present time outside this class.
         */
        private String begintime;//有效期开始
        private String endtime;//有效期结束
        /**
         * Kept as text; nothing here checks that it forms a usable address.
         */
        private String pro_url;//协议地址

        public String getSignno() {
            return signno;
        }

        public void setSignno(String signno) {
            this.signno = signno;
        }

        public int getSignstate() {
            return signstate;
        }

        public void setSignstate(int signstate) {
            this.signstate = signstate;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getSigntime() {
            return signtime;
        }

        public void setSigntime(String signtime) {
            this.signtime = signtime;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getPro_url() {
            return pro_url;
        }

        public void setPro_url(String pro_url) {
            this.pro_url = pro_url;
        }
    }
}
