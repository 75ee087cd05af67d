// Stand-in for the app's missing EvaluationBean: the evaluation form answered by ResidentApp/GetAddMyCommentInfo.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * The doctor being rated and the labels to pick from arrive together. Both fields are null until
 * set.
 */
public class EvaluationBean {
    /**
     * Inside this file the name DoctorBean resolves to the nested EvaluationBean.DoctorBean below,
     * not com.dw.chopstickshealth.bean.DoctorBean. It carries only a name and an organization
     * name.
     */
    private DoctorBean doctor;//被评价医生
    private List<LablesBean> lables;//评价标签

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public List<LablesBean> getLables() {
        return lables;
    }

    public void setLables(List<LablesBean> lables) {
        this.lables = lables;
    }

    /**
     * Shares its simple name with the top-level DoctorBean in the same package. Code elsewhere
     * must write EvaluationBean.DoctorBean to reach this one.
     */
    public static class DoctorBean {
        private String name;//医生姓名
        private String org_name;//机构名称

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }
    }

    public static class LablesBean {
        private String id;//标签id
        private String title;//标签名称
        /**
         * UI-only selection flag, false by default. Flipping it on a label from getLables() marks
         * that same object, so the chosen labels can be read back by scanning the list for
         * isChoose().
         */
        private boolean choose;//是否选中（仅界面使用）

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
