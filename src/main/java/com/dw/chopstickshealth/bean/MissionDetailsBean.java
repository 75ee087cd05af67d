// Stand-in for the app's missing MissionDetailsBean: one report analysis answered by ResidentApp/SelectTaskResolution.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Pairs one analysis task with the images of its report. Both fields start as null and stay null
 * until their setters run, so readers must check each one before use.
 */
public class MissionDetailsBean {
    /**
     * The type named here is the nested MissionDetailsBean.PrescriptionBean declared below,
     * because a member class shadows the top-level PrescriptionBean of the same package; code
     * outside this class has to write MissionDetailsBean.PrescriptionBean to reach it.
     */
    private PrescriptionBean prescription;//任务书
    /**
     * Holds whatever list reference the setter was given, and getImgdata returns that same
     * reference, so changes made through it are seen by every holder of this bean.
     */
    private List<ReportDetailsBean.ImgdataBean> imgdata;//报告图片

    public PrescriptionBean getPrescription() {
        return prescription;
    }

    public void setPrescription(PrescriptionBean prescription) {
        this.prescription = prescription;
    }

    public List<ReportDetailsBean.ImgdataBean> getImgdata() {
        return imgdata;
    }

    public void setImgdata(List<ReportDetailsBean.ImgdataBean> imgdata) {
        this.imgdata = imgdata;
    }

    /**
     * A flat record of one task: ids, order number, and the details of the patient and the
     * analysing doctor, all kept as the raw strings received except the status. It is static, so
     * it needs no enclosing MissionDetailsBean instance and can be built on its own.
     */
    public static class PrescriptionBean {
        private String task_id;//任务id
        private String record_id;//记录id
        private String doctor_id;//医生id
        private String order_number;//订单号
        private String task_title;//标题
        private String task_content;//内容
        /**
         * As an int this defaults to 0 on a fresh instance, which matches the first listed code,
         * so an object whose setter never ran cannot be told apart from a task that really awaits
         * payment.
         */
        private int task_status;//状态 0-待支付 2-已分析 3-待确认
        /**
         * Held as a string, so comparisons must use equals on text such as "1", not a numeric ==.
         */
        private String report_type;//报告类型，从1开始
        private String create_time;//创建时间
        private String social_rela;//家庭关系
        private String own_name;//就诊人姓名
        /**
         * Age is text, not a number; arithmetic on it needs parsing first, and parsing fails on an
         * empty or non-numeric value.
         */
        private String own_age;//就诊人年龄
        /**
         * Gender codes are strings as well, so the text "1" never equals the int 1.
         */
        private String own_gender;//就诊人性别 1-男 2-女
        private String id_card;//就诊人身份证号
        private String member_name;//分析医生
        private String member_img_url;//分析医生头像
        private String team_name;//分析医生团队
        private String parse_content;//分析内容
        private String tel;//医生电话

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getTask_title() {
            return task_title;
        }

        public void setTask_title(String task_title) {
            this.task_title = task_title;
        }

        public String getTask_content() {
            return task_content;
        }

        public void setTask_content(String task_content) {
            this.task_content = task_content;
        }

        /**
         * Returns the stored code unchanged; no mapping to a label happens in this class.
         */
        public int getTask_status() {
            return task_status;
        }

        public void setTask_status(int task_status) {
            this.task_status = task_status;
        }

        public String getReport_type() {
            return report_type;
        }

        public void setReport_type(String report_type) {
            this.report_type = report_type;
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

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_img_url() {
            return member_img_url;
        }

        public void setMember_img_url(String member_img_url) {
            this.member_img_url = member_img_url;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getParse_content() {
            return parse_content;
        }

        public void setParse_content(String parse_content) {
            this.parse_content = parse_content;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
