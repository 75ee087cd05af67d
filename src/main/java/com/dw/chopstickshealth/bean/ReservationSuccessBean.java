// Stand-in for the app's missing ReservationSuccessBean: the booking answered by ResidentApp/Add*Reservation.
package com.dw.chopstickshealth.bean;

import java.io.Serializable;

/**
 * Not Serializable itself, only the nested ItemBean is, so pass the item rather than this wrapper
 * wherever Java serialization is used; writing the wrapper to an ObjectOutputStream throws
 * NotSerializableException.
 */
public class ReservationSuccessBean {
    private ItemBean item;//预约结果

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean implements Serializable {
        private String id;//预约id
        private String orderno;//订单号
        /**
         * Price stays a String, so it keeps the exact text received and must be parsed before any
         * sum or comparison.
         */
        private String price;//价格
        /**
         * State is text, so compare it with equals, not ==.
         */
        private String state;//状态 1-待支付

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
