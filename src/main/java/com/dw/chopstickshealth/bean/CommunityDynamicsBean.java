// Stand-in for the app's missing CommunityDynamicsBean: the news page answered by ResidentApp/CommunityDynamics.
package com.dw.chopstickshealth.bean;

import java.util.List;

public class CommunityDynamicsBean {
    private int total;//总条数
    private List<HomeDataBean.CommDynaBean> row_data;//动态列表

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<HomeDataBean.CommDynaBean> getRow_data() {
        return row_data;
    }

    public void setRow_data(List<HomeDataBean.CommDynaBean> row_data) {
        this.row_data = row_data;
    }
}
