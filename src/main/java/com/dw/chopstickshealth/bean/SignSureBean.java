// Stand-in for the app's missing SignSureBean: the signing form answered by ResidentApp/SignNow.
package com.dw.chopstickshealth.bean;

/**
 * Pairs the chosen doctor with the resident's own details; either part is null until set, and
 * since neither this class nor its nested classes are Serializable, the form cannot go through
 * Java serialization.
 */
public class SignSureBean {
    private DoctorintrBean doctorintr;//签约医生
    private ResidentContractBean residentContract;//签约居民

    public DoctorintrBean getDoctorintr() {
        return doctorintr;
    }

    public void setDoctorintr(DoctorintrBean doctorintr) {
        this.doctorintr = doctorintr;
    }

    public ResidentContractBean getResidentContract() {
        return residentContract;
    }

    public void setResidentContract(ResidentContractBean residentContract) {
        this.residentContract = residentContract;
    }

    /**
     * The doctor side of the form: identity and contact fields as text, plus a signed count and a
     * star rating.
     */
    public static class DoctorintrBean {
        private String doctor_id;//医生id
        private String doctor_name;//医生姓名
        /**
         * Phone number kept as plain text with no format check.
         */
        private String doctor_phone;//医生电话
        private String doctor_siteid;//医生站点id
        private String img;//医生头像
        /**
         * The signed count arrives as text while the rating below is a double, so showing them
         * together needs the count parsed or shown as is.
         */
        private String number_sign;//签约人数
        /**
         * A primitive double, so an absent rating reads 0.0 rather than null and cannot be told
         * apart from a real zero rating.
         */
        private double rated_star_rating;//评价星级
        /**
         * org_id and org_name are set independently, so a name may be present without its id or
         * the other way round.
         */
        private String org_id;//机构id
        private String org_name;//机构名称

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_phone() {
            return doctor_phone;
        }

        public void setDoctor_phone(String doctor_phone) {
            this.doctor_phone = doctor_phone;
        }

        public String getDoctor_siteid() {
            return doctor_siteid;
        }

        public void setDoctor_siteid(String doctor_siteid) {
            this.doctor_siteid = doctor_siteid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNumber_sign() {
            return number_sign;
        }

        public void setNumber_sign(String number_sign) {
            this.number_sign = number_sign;
        }

        public double getRated_star_rating() {
            return rated_star_rating;
        }

        public void setRated_star_rating(double rated_star_rating) {
            this.rated_star_rating = rated_star_rating;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }
    }

    /**
     * The resident side of the form; the id number and its type are separate strings, so a reader
     * must check the type before checking the number's format.
     */
    public static class ResidentContractBean {
        private String person_name;//姓名
        private String person_phone;//电话
        /**
         * Stored unmasked; any masking for display has to be done by the caller.
         */
        private String person_idcard;//证件号
        private String person_idcard_type;//证件类型

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getPerson_phone() {
            return person_phone;
        }

        public void setPerson_phone(String person_phone) {
            this.person_phone = person_phone;
        }

        public String getPerson_idcard() {
            return person_idcard;
        }

        public void setPerson_idcard(String person_idcard) {
            this.person_idcard = person_idcard;
        }

        public String getPerson_idcard_type() {
            return person_idcard_type;
        }

        public void setPerson_idcard_type(String person_idcard_type) {
            this.person_idcard_type = person_idcard_type;
        }
    }
}
