// Stand-in for the app's missing AdInfosByAdcodeBean: an area code's areas of every level, from the province down, answered by PublicAPI/GetAdInfosByAdcode.
package com.dw.chopstickshealth.bean;

import java.util.List;

public class AdInfosByAdcodeBean {
    private List<DicionsBean.CodingBean> items;//各级行政区域

    public List<DicionsBean.CodingBean> getItems() {
        return items;
    }

    public void setItems(List<DicionsBean.CodingBean> items) {
        this.items = items;
    }
}
