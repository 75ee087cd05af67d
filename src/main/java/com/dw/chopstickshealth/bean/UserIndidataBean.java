// Stand-in for the app's missing UserIndidataBean: a device data page answered by ResidentApp/GetUserIndiData.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * One page of readings with a total count; total is an int defaulting to 0, items may be null, and
 * its size need not equal total.
 */
public class UserIndidataBean {
    private int total;//总条数
    private List<ItemsBean> items;//检测数据

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * An int type code, so an absent value reads 0; the reading it labels is held as text in
         * check_value.
         */
        private int indi_type;//指标类型
        /**
         * The value is kept as a string exactly as received, so arithmetic on it needs parsing
         * first.
         */
        private String check_value;//检测值
        private String checktime;//检测时间

        public int getIndi_type() {
            return indi_type;
        }

        public void setIndi_type(int indi_type) {
            this.indi_type = indi_type;
        }

        public String getCheck_value() {
            return check_value;
        }

        public void setCheck_value(String check_value) {
            this.check_value = check_value;
        }

        public String getChecktime() {
            return checktime;
        }

        public void setChecktime(String checktime) {
            this.checktime = checktime;
        }
    }
}
