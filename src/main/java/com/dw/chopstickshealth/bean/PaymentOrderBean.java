// Stand-in for the app's missing PaymentOrderBean: the unpaid clinic bills answered by ResidentApp/GetClinicPayItems.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * Wraps the bills awaiting payment in a single list, which is null until set.
 */
public class PaymentOrderBean {
    private List<InvoiceitemsBean> invoiceitems;//待缴费单据

    public List<InvoiceitemsBean> getInvoiceitems() {
        return invoiceitems;
    }

    public void setInvoiceitems(List<InvoiceitemsBean> invoiceitems) {
        this.invoiceitems = invoiceitems;
    }

    /**
     * One bill with its own hospital, department, accepted payment methods and line items. A bill
     * stores no total, so any amount due has to be summed from its items.
     */
    public static class InvoiceitemsBean {
        private String invoice_no;//单据号
        private String invoice_data;//日期
        private String doctor_name;//开单医生
        private String his_orgid;//就诊医院id
        private String his_orgname;//就诊医院名称
        private String section;//就诊科室
        private String siteid;//站点id
        /**
         * A comma-separated list of codes: "1,2".split(",") yields "1" and "2", so test for a
         * method by splitting and comparing each part with equals.
         */
        private String his_paytype;//支持的支付方式 1-微信 2-支付宝，如"1,2"
        private List<ItemsBean> items;//缴费项目
        /**
         * Starts false on every bill; it is never part of the received data, and nothing here
         * resets it.
         */
        private boolean selected;//是否选中（仅界面使用）

        public String getInvoice_no() {
            return invoice_no;
        }

        public void setInvoice_no(String invoice_no) {
            this.invoice_no = invoice_no;
        }

        public String getInvoice_data() {
            return invoice_data;
        }

        public void setInvoice_data(String invoice_data) {
            this.invoice_data = invoice_data;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getHis_orgid() {
            return his_orgid;
        }

        public void setHis_orgid(String his_orgid) {
            this.his_orgid = his_orgid;
        }

        public String getHis_orgname() {
            return his_orgname;
        }

        public void setHis_orgname(String his_orgname) {
            this.his_orgname = his_orgname;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getHis_paytype() {
            return his_paytype;
        }

        public void setHis_paytype(String his_paytype) {
            this.his_paytype = his_paytype;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * A single charge line made of a name and an amount.
         */
        public static class ItemsBean {
            private String invoice_name;//项目名称
            /**
             * Adding these doubles can show rounding, for example 1.1 + 2.2 gives
             * 3.3000000000000003, so round or convert to BigDecimal before display.
             */
            private double price;//金额

            public String getInvoice_name() {
                return invoice_name;
            }

            public void setInvoice_name(String invoice_name) {
                this.invoice_name = invoice_name;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }
    }
}
