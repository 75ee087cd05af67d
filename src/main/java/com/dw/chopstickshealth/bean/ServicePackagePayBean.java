// Stand-in for the app's missing ServicePackagePayBean: the order answered by ResidentApp/BuyServicePack and the task calls.
package com.dw.chopstickshealth.bean;

public class ServicePackagePayBean {
    private String order_number;//订单号
    private double total_price;//订单金额
    private String status;//状态 1-下单成功

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
