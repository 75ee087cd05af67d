// Stand-in for the app's missing ReportDetailsBean: one check report answered by ResidentApp/SelectRreport.
package com.dw.chopstickshealth.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable like both nested types, so a whole report with its images can be written as one
 * object; the image list serializes only if the list object assigned to it is itself serializable,
 * as ArrayList is.
 */
public class ReportDetailsBean implements Serializable {
    private PrescriptionBean prescription;//检查报告
    /**
     * Null when unset; getImgdata hands out this same list reference, so callers that add or
     * remove images change the bean.
     */
    private List<ImgdataBean> imgdata;//报告图片

    public PrescriptionBean getPrescription() {
        return prescription;
    }

    public void setPrescription(PrescriptionBean prescription) {
        this.prescription = prescription;
    }

    public List<ImgdataBean> getImgdata() {
        return imgdata;
    }

    public void setImgdata(List<ImgdataBean> imgdata) {
        this.imgdata = imgdata;
    }

    /**
     * Every field is a String, so the whole prescription serializes without extra types, but
     * number-like fields such as type and age must be parsed by whoever reads them.
     */
    public static class PrescriptionBean implements Serializable {
        private String report_title;//报告标题
        private String report_content;//报告内容
        /**
         * Kept as text, not int: comparing it to a number needs parsing first, and a missing value
         * stays null rather than becoming 0.
         */
        private String report_type;//报告类型，从1开始
        private String check_org;//检查机构
        private String create_time;//创建时间
        private String social_rela;//家庭关系
        private String own_name;//姓名
        /**
         * Age is text as well, so it is null when absent rather than 0.
         */
        private String own_age;//年龄
        private String own_gender;//性别 1-男 2-女
        /**
         * The identity number is held unmasked, and because the class is Serializable it is
         * written out with the rest whenever the object is serialized.
         */
        private String id_card;//身份证号

        public String getReport_title() {
            return report_title;
        }

        public void setReport_title(String report_title) {
            this.report_title = report_title;
        }

        public String getReport_content() {
            return report_content;
        }

        public void setReport_content(String report_content) {
            this.report_content = report_content;
        }

        public String getReport_type() {
            return report_type;
        }

        public void setReport_type(String report_type) {
            this.report_type = report_type;
        }

        public String getCheck_org() {
            return check_org;
        }

        public void setCheck_org(String check_org) {
            this.check_org = check_org;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getSocial_rela() {
            return social_rela;
        }

        public void setSocial_rela(String social_rela) {
            this.social_rela = social_rela;
        }

        public String getOwn_name() {
            return own_name;
        }

        public void setOwn_name(String own_name) {
            this.own_name = own_name;
        }

        public String getOwn_age() {
            return own_age;
        }

        public void setOwn_age(String own_age) {
            this.own_age = own_age;
        }

        public String getOwn_gender() {
            return own_gender;
        }

        public void setOwn_gender(String own_gender) {
            this.own_gender = own_gender;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }
    }

    /**
     * Wraps a single image address per entry, so the list holds one object per picture instead of
     * a list of plain strings.
     */
    public static class ImgdataBean implements Serializable {
        private String img;//图片地址

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
