// Stand-in for the app's missing LocationPackageBean: the nearby service packages answered by ResidentApp/LocationPackageData.
package com.dw.chopstickshealth.bean;

import java.util.List;

public class LocationPackageBean {
    private int total;//总条数
    private List<OrgAllPackageBean.PackagesBean> items;//服务包列表

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrgAllPackageBean.PackagesBean> getItems() {
        return items;
    }

    public void setItems(List<OrgAllPackageBean.PackagesBean> items) {
        this.items = items;
    }
}
