// Stand-in for the app's missing DicionsBean: the administrative areas answered by PublicAPI/GetDivisions.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Wraps the list of areas. coding is null until setCoding is called, and the getter returns that
 * same list.
 */
public class DicionsBean {
    private List<CodingBean> coding;//行政区域列表

    public List<CodingBean> getCoding() {
        return coding;
    }

    public void setCoding(List<CodingBean> coding) {
        this.coding = coding;
    }

    public static class CodingBean {
        private String coding_id;//区域编码
        private String coding_name;//区域名称
        /**
         * An int, so an unset level reads 0.
         */
        private int adlevel;//区域级别
        private String siteid;//站点id
        /**
         * Selection flag for the UI, false by default. It lives on the same object as the area
         * data, so toggling it on an item taken from getCoding() marks that list entry for as long
         * as the list is kept.
         */
        private boolean chose;//是否选中（仅界面使用）

        public String getCoding_id() {
            return coding_id;
        }

        public void setCoding_id(String coding_id) {
            this.coding_id = coding_id;
        }

        public String getCoding_name() {
            return coding_name;
        }

        public void setCoding_name(String coding_name) {
            this.coding_name = coding_name;
        }

        public int getAdlevel() {
            return adlevel;
        }

        public void setAdlevel(int adlevel) {
            this.adlevel = adlevel;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public boolean isChose() {
            return chose;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }
    }
}
