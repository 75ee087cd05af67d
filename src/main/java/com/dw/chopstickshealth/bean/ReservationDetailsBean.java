// Stand-in for the app's missing ReservationDetailsBean: one reservation answered by ResidentApp/GetReservationItem.
package com.dw.chopstickshealth.bean;

public class ReservationDetailsBean {
    private ReservationBean.ItemsBean item;//预约详情

    public ReservationBean.ItemsBean getItem() {
        return item;
    }

    public void setItem(ReservationBean.ItemsBean item) {
        this.item = item;
    }
}
