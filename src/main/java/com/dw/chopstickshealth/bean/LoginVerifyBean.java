// Stand-in for the app's missing LoginVerifyBean: the accounts of one phone number answered by ResidentApp/LoginCheckUserSms.
package com.dw.chopstickshealth.bean;

import java.util.List;

public class LoginVerifyBean {
    private List<UserBean> data;//该手机号下的账号

    public List<UserBean> getData() {
        return data;
    }

    public void setData(List<UserBean> data) {
        this.data = data;
    }
}
