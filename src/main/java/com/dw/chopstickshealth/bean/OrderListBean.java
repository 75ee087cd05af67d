// Stand-in for the app's missing OrderListBean: an order page answered by ResidentApp/MyOrder.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * One list of orders plus a total count. The two are set independently, and nothing keeps total
 * equal to item.size().
 */
public class OrderListBean {
    private int total;//总条数
    /**
     * Despite the singular name it is a list, and it is null until set.
     */
    private List<ItemBean> item;//订单列表

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * One order row in which every field is a string; the state comes both as a code and as a
     * ready-made display name.
     */
    public static class ItemBean {
        private String id;//订单id
        private String ordertitle;//订单内容
        private String order_state;//订单状态
        private String order_statename;//订单状态名称
        /**
         * The year and the month-day are split across two fields, and this class never joins them
         * into a full date.
         */
        private String order_years;//年份
        private String order_month;//月日

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrdertitle() {
            return ordertitle;
        }

        public void setOrdertitle(String ordertitle) {
            this.ordertitle = ordertitle;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getOrder_statename() {
            return order_statename;
        }

        public void setOrder_statename(String order_statename) {
            this.order_statename = order_statename;
        }

        public String getOrder_years() {
            return order_years;
        }

        public void setOrder_years(String order_years) {
            this.order_years = order_years;
        }

        public String getOrder_month() {
            return order_month;
        }

        public void setOrder_month(String order_month) {
            this.order_month = order_month;
        }
    }
}
