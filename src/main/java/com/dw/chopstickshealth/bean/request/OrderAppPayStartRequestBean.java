// Stand-in for the app's missing OrderAppPayStartRequestBean: the JSON body of ResidentApp/OrderAppPayStart.
package com.dw.chopstickshealth.bean.request;

/**
 * Setters store each value unchanged and no field is checked here, so any rule about which fields
 * go together is left to the caller.
 */
public class OrderAppPayStartRequestBean {
    /**
     * Several bill numbers travel in this one string, for example two bills as "A001;A002"; this
     * class never splits or joins them.
     */
    private String invoicenos;//单据号，多个以;分隔
    /**
     * A primitive int: if never set it reads as 0, which matches neither documented code.
     */
    private int paytype;//支付方式 1-微信 2-支付宝
    private String his_orgid;//就诊医院id
    private String siteid;//站点id
    private String his_orgname;//就诊医院名称

    public String getInvoicenos() {
        return invoicenos;
    }

    public void setInvoicenos(String invoicenos) {
        this.invoicenos = invoicenos;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getHis_orgid() {
        return his_orgid;
    }

    public void setHis_orgid(String his_orgid) {
        this.his_orgid = his_orgid;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getHis_orgname() {
        return his_orgname;
    }

    public void setHis_orgname(String his_orgname) {
        this.his_orgname = his_orgname;
    }
}
