// Stand-in for the app's missing OrderDetails1Bean: one order answered by OrderAPI/GetOrderInfoById.
package com.dw.chopstickshealth.bean;

/**
 * Holds a single order under the item field; when no order is set, item stays null.
 */
public class OrderDetails1Bean {
    private ItemBean item;//订单

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * A static nested order record in which every field is a string, amounts and states included.
     */
    public static class ItemBean {
        private String orderno;//订单号
        private String ordertitle;//订单内容
        private String createtime;//下单时间
        /**
         * The amount is text, so parse it before any arithmetic; an empty or malformed value will
         * fail to parse.
         */
        private String pay_price;//支付金额
        /**
         * Compare these codes with equals, for example "2".equals(getPay_state()), since the field
         * is a String and == only tests identity.
         */
        private String pay_state;//支付状态 1-未支付 2-已支付 3-已退款
        private String order_state;//订单状态 1-待支付
        private String order_type;//订单类型

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrdertitle() {
            return ordertitle;
        }

        public void setOrdertitle(String ordertitle) {
            this.ordertitle = ordertitle;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getPay_state() {
            return pay_state;
        }

        public void setPay_state(String pay_state) {
            this.pay_state = pay_state;
        }

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }
    }
}
